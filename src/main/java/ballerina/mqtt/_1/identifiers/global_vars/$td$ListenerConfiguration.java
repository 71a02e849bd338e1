/*
 * Caches the ListenerConfiguration typedesc; the typedescs wrapper receives the record type from
 * ListenerConfiguration.get() once, when the class initializes.
 */
package ballerina.mqtt._1.identifiers.global_vars;

import ballerina.mqtt._1.typedescs.$ListenerConfiguration;
import ballerina.mqtt._1.types.record_types.ListenerConfiguration;

import io.ballerina.runtime.internal.values.TypedescValue;

public class $td$ListenerConfiguration {

    public static TypedescValue v =
            new $ListenerConfiguration(ListenerConfiguration.get());

    private $td$ListenerConfiguration() {
    }

}
