/*
 * Looks up the module's record types by name and returns the matching record class's get() result
 * for twelve keys. One key is the readonly intersection of Subscription under its full type text.
 * Any other name returns null rather than throwing, so callers must check the result.
 */
package ballerina.mqtt._1.types;

import ballerina.mqtt._1.types.record_types.CertKey;
import ballerina.mqtt._1.types.record_types.ClientConfiguration;
import ballerina.mqtt._1.types.record_types.ConnectionConfiguration;
import ballerina.mqtt._1.types.record_types.DeliveryToken;
import ballerina.mqtt._1.types.record_types.ErrorDetails;
import ballerina.mqtt._1.types.record_types.ListenerConfiguration;
import ballerina.mqtt._1.types.record_types.Message;
import ballerina.mqtt._1.types.record_types.MessageProperties;
import ballerina.mqtt._1.types.record_types.SecureSocket;
import ballerina.mqtt._1.types.record_types.Subscription;
import ballerina.mqtt._1.types.record_types.WillDetails;
import ballerina.mqtt._1.types.record_types._ballerina_0047mqtt_00581_0058Subscription___readonly_;

import io.ballerina.runtime.api.types.RecordType;

public class record_types_2 {
    public static RecordType getRecordType(String recordType) {
        return getRecordType0(recordType);
    }

    private static RecordType getRecordType0(String key) {
        switch (key) {
            case "CertKey":
                return CertKey.get();
            // This key is the full type text, so it must be passed exactly, parentheses and spaces
            // included. Passing "Subscription" alone resolves to the plain Subscription record
            // further down.
            case "(ballerina/mqtt:1:Subscription & readonly)":
                return _ballerina_0047mqtt_00581_0058Subscription___readonly_.get();
            case "MessageProperties":
                return MessageProperties.get();
            case "ConnectionConfiguration":
                return ConnectionConfiguration.get();
            case "Message":
                return Message.get();
            case "ListenerConfiguration":
                return ListenerConfiguration.get();
            case "WillDetails":
                return WillDetails.get();
            case "DeliveryToken":
                return DeliveryToken.get();
            case "Subscription":
                return Subscription.get();
            case "SecureSocket":
                return SecureSocket.get();
            case "ClientConfiguration":
                return ClientConfiguration.get();
            case "ErrorDetails":
                return ErrorDetails.get();
            // anon_types and function_types both throw for an unknown key, but here an unknown or
            // misspelled name yields null. A null argument still throws NullPointerException from
            // the String switch.
            default:
                return null;
        }
    }
}
