/*
 * Exposes a single function value, built when the class first loads, that binds a $1mqtt lambda to
 * the function type constant of the same name.
 */
package ballerina.mqtt._1.identifiers.global_vars;

import ballerina.mqtt._1.lambdas.$1mqtt;

import io.ballerina.runtime.internal.values.FPValue;

public class $ListenerConfiguration_$r$ListenerConfiguration$r$manualAcks {

    public static FPValue v = new FPValue(
            $1mqtt::$ListenerConfiguration_$r$ListenerConfiguration$r$manualAcks$lambda1$,
                ballerina.mqtt._1.constants.function_types.$ListenerConfiguration_$r$ListenerConfiguration$r$manualAcks.v,
                null, true);

    /**
     * The constructor is private, so callers use only the static field.
     */
    private $ListenerConfiguration_$r$ListenerConfiguration$r$manualAcks() {
    }

}
