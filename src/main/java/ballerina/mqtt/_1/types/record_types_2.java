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
                return (RecordType) CertKey.get();
            case "(ballerina/mqtt:1:Subscription & readonly)":
                return (RecordType) _ballerina_0047mqtt_00581_0058Subscription___readonly_.get();
            case "MessageProperties":
                return (RecordType) MessageProperties.get();
            case "ConnectionConfiguration":
                return (RecordType) ConnectionConfiguration.get();
            case "Message":
                return (RecordType) Message.get();
            case "ListenerConfiguration":
                return (RecordType) ListenerConfiguration.get();
            case "WillDetails":
                return (RecordType) WillDetails.get();
            case "DeliveryToken":
                return (RecordType) DeliveryToken.get();
            case "Subscription":
                return (RecordType) Subscription.get();
            case "SecureSocket":
                return (RecordType) SecureSocket.get();
            case "ClientConfiguration":
                return (RecordType) ClientConfiguration.get();
            case "ErrorDetails":
                return (RecordType) ErrorDetails.get();
            default:
                return null;
        }
    }
}
