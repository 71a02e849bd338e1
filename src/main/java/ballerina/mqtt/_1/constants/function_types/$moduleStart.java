/*
 * Holds, in a static field set at class load, the type of a function that takes no parameters.
 */
package ballerina.mqtt._1.constants.function_types;

import ballerina.mqtt._1.constants.modules.m0;
import ballerina.mqtt._1.constants.union_types.t0;

import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.internal.types.BFunctionType;

public class $moduleStart {
    public static BFunctionType v;

    static {
        v = new BFunctionType(m0.m0, new Parameter[0], null, t0.get(), 32L, "$moduleStart");
    }

    /**
     * Not instantiable.
     */
    private $moduleStart() {
    }
}
