/*
 * Caches one typedesc value for ClientConfiguration, created when the class loads from the type
 * that ClientConfiguration.get() returns.
 */
package ballerina.mqtt._1.identifiers.global_vars;

import ballerina.mqtt._1.typedescs.$ClientConfiguration;
import ballerina.mqtt._1.types.record_types.ClientConfiguration;

import io.ballerina.runtime.internal.values.TypedescValue;

public class $td$ClientConfiguration {

    public static TypedescValue v =
            new $ClientConfiguration(ClientConfiguration.get());

    private $td$ClientConfiguration() {
    }

}
