/*
 * Caches a typedesc for ConnectionConfiguration, built once at load by pairing the typedescs
 * wrapper class with the record type from ConnectionConfiguration.get().
 */
package ballerina.mqtt._1.identifiers.global_vars;

import ballerina.mqtt._1.typedescs.$ConnectionConfiguration;
import ballerina.mqtt._1.types.record_types.ConnectionConfiguration;

import io.ballerina.runtime.internal.values.TypedescValue;

public class $td$ConnectionConfiguration {

    public static TypedescValue v =
            new $ConnectionConfiguration(ConnectionConfiguration.get());

    private $td$ConnectionConfiguration() {
    }

}
