/*
 * Holds the Subscription typedesc, built when the class loads around the record type from
 * Subscription.get().
 */
package ballerina.mqtt._1.identifiers.global_vars;

import ballerina.mqtt._1.typedescs.$Subscription;
import ballerina.mqtt._1.types.record_types.Subscription;

import io.ballerina.runtime.internal.values.TypedescValue;

public class $td$Subscription {

    public static TypedescValue v =
            new $Subscription(Subscription.get());

    private $td$Subscription() {
    }

}
