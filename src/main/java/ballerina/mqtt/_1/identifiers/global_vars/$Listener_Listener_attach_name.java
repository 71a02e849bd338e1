/*
 * Holds one function value, built once at class load, that pairs the lambda
 * $2listener::$Listener_Listener_attach_name$lambda0$ with its function type.
 */
package ballerina.mqtt._1.identifiers.global_vars;

import ballerina.mqtt._1.lambdas.$2listener;

import io.ballerina.runtime.internal.values.FPValue;

public class $Listener_Listener_attach_name {

    public static FPValue v = new FPValue(
            $2listener::$Listener_Listener_attach_name$lambda0$,
                    ballerina.mqtt._1.constants.function_types.$Listener_Listener_attach_name.v, null, true);

    /**
     * Private constructor blocks instances, so only the static field is used.
     */
    private $Listener_Listener_attach_name() {
    }

}
