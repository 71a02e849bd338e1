/*
 * Builds a new record value for a record type identified by a string name. Each case pairs a type
 * descriptor, obtained through that type class's get(), with the matching value class of the same
 * base name (prefixed with $). The value is returned as a MapValue keyed by field name. Names the
 * switch does not know raise a runtime ErrorValue, so callers must pass the exact spelling the
 * switch expects.
 */
package ballerina.mqtt._1.creators;

import ballerina.mqtt._1.types.record_types.$anonType$protocol$SecureSocket$_0;
import ballerina.mqtt._1.types.record_types.$anonType$return$next$_0;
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
import ballerina.mqtt._1.values.$$anonType$protocol$SecureSocket$_0;
import ballerina.mqtt._1.values.$$anonType$return$next$_0;
import ballerina.mqtt._1.values.$CertKey;
import ballerina.mqtt._1.values.$ClientConfiguration;
import ballerina.mqtt._1.values.$ConnectionConfiguration;
import ballerina.mqtt._1.values.$DeliveryToken;
import ballerina.mqtt._1.values.$ErrorDetails;
import ballerina.mqtt._1.values.$ListenerConfiguration;
import ballerina.mqtt._1.values.$Message;
import ballerina.mqtt._1.values.$MessageProperties;
import ballerina.mqtt._1.values.$SecureSocket;
import ballerina.mqtt._1.values.$Subscription;
import ballerina.mqtt._1.values.$WillDetails;
import ballerina.mqtt._1.values.$_ballerina_0047mqtt_00581_0058Subscription___readonly_;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.MapValue;

public class records {

   /**
    * Public entry point; it only forwards to createRecordValue0, so both share the same set of
    * accepted names and the same error on an unknown one.
    */
   public static MapValue<String, Object> createRecordValue(String name) {
      return createRecordValue0(name);
   }

   /**
    * Each case calls get() on the type class before constructing the value, so the value is always
    * created with that class's shared type instance rather than a fresh one.
    */
   private static MapValue<String, Object> createRecordValue0(String name) {
      switch (name) {
         // The readonly intersection of Subscription is keyed by its full qualified text,
         // parentheses and module path included, and has a value class separate from the plain
         // Subscription case below.
         case "(ballerina/mqtt:1:Subscription & readonly)":
            return new $_ballerina_0047mqtt_00581_0058Subscription___readonly_<>(_ballerina_0047mqtt_00581_0058Subscription___readonly_.get());
         case "CertKey":
            return new $CertKey<>(CertKey.get());
         case "MessageProperties":
            return new $MessageProperties<>(MessageProperties.get());
         case "ConnectionConfiguration":
            return new $ConnectionConfiguration<>(ConnectionConfiguration.get());
         case "Message":
            return new $Message<>(Message.get());
         case "ListenerConfiguration":
            return new $ListenerConfiguration<>(ListenerConfiguration.get());
         case "WillDetails":
            return new $WillDetails<>(WillDetails.get());
         case "DeliveryToken":
            return new $DeliveryToken<>(DeliveryToken.get());
         case "Subscription":
            return new $Subscription<>(Subscription.get());
         case "SecureSocket":
            return new $SecureSocket<>(SecureSocket.get());
         // Anonymous record types have no short name, so their key is the complete structural text
         // of the record, and even a whitespace difference will miss the case.
         case "record {| ballerina/mqtt:1.4.3:Protocol name; string version; |}":
            return new $$anonType$protocol$SecureSocket$_0<>($anonType$protocol$SecureSocket$_0.get());
         case "record {| ballerina/mqtt:1.4.3:Message value; |}":
            return new $$anonType$return$next$_0<>($anonType$return$next$_0.get());
         case "ClientConfiguration":
            return new $ClientConfiguration<>(ClientConfiguration.get());
         case "ErrorDetails":
            return new $ErrorDetails<>(ErrorDetails.get());
      }
      // Reached only when no case matched; for example an unknown name "Foo" produces the message
      // "No such record: Foo".
      throw new ErrorValue(StringUtils.fromString("No such record: " + name));
   }

}
