/*
 * Holds, in a static field set at class load, the function type of a parameterless function that
 * returns an int.
 */
package ballerina.mqtt._1.constants.function_types;

import ballerina.mqtt._1.constants.modules.m0;

import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.types.BFunctionType;

public class $Subscription_$r$Subscription$r$qos {
    public static BFunctionType v;

    static {
        v = new BFunctionType(m0.m0, new Parameter[0], null, PredefinedTypes.TYPE_INT, 32L, "$Subscription_$r$Subscription$r$qos");
    }

    /**
     * Private; only the static field is used.
     */
    private $Subscription_$r$Subscription$r$qos() {
    }
}
