/*
 * Holds the typedesc for Message, wrapping the record type that Message.get() returns.
 */
package ballerina.mqtt._1.identifiers.global_vars;

import ballerina.mqtt._1.typedescs.$Message;
import ballerina.mqtt._1.types.record_types.Message;

import io.ballerina.runtime.internal.values.TypedescValue;

public class $td$Message {

    public static TypedescValue v =
            new $Message(Message.get());

    private $td$Message() {
    }

}
