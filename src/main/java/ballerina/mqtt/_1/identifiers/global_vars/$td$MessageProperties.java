/*
 * Caches a typedesc for MessageProperties, built once when the class loads from the record type
 * that MessageProperties.get() returns.
 */
package ballerina.mqtt._1.identifiers.global_vars;

import ballerina.mqtt._1.typedescs.$MessageProperties;
import ballerina.mqtt._1.types.record_types.MessageProperties;

import io.ballerina.runtime.internal.values.TypedescValue;

public class $td$MessageProperties {

    public static TypedescValue v =
            new $MessageProperties(MessageProperties.get());

    private $td$MessageProperties() {
    }

}
