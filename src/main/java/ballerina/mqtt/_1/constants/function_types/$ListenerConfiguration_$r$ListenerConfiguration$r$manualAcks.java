/*
 * Holds, in a static field set at class load, the function type of a parameterless function that
 * returns a boolean.
 */
package ballerina.mqtt._1.constants.function_types;

import ballerina.mqtt._1.constants.modules.m0;

import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.types.BFunctionType;

public class $ListenerConfiguration_$r$ListenerConfiguration$r$manualAcks {
    public static BFunctionType v;

    static {
        v = new BFunctionType(m0.m0, new Parameter[0], null, PredefinedTypes.TYPE_BOOLEAN, 32L, "$ListenerConfiguration_$r$ListenerConfiguration$r$manualAcks");
    }

    /**
     * Private, so the holder is only used through its static field.
     */
    private $ListenerConfiguration_$r$ListenerConfiguration$r$manualAcks() {
    }
}
