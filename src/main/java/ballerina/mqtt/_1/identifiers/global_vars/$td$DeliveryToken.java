/*
 * Holds the DeliveryToken typedesc, made by passing the record type from DeliveryToken.get() to
 * its typedescs wrapper.
 */
package ballerina.mqtt._1.identifiers.global_vars;

import ballerina.mqtt._1.typedescs.$DeliveryToken;
import ballerina.mqtt._1.types.record_types.DeliveryToken;

import io.ballerina.runtime.internal.values.TypedescValue;

public class $td$DeliveryToken {

    public static TypedescValue v =
            new $DeliveryToken(DeliveryToken.get());

    private $td$DeliveryToken() {
    }

}
