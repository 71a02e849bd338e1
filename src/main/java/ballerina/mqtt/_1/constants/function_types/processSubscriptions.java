/*
 * Holds, in a static field set at class load, the type of a function with one required parameter,
 * subscriptions, that returns the Subscription[] array type.
 */
package ballerina.mqtt._1.constants.function_types;

import ballerina.mqtt._1.constants.modules.m0;
import ballerina.mqtt._1.constants.union_types.t9;

import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.internal.types.BFunctionType;

public class processSubscriptions {
    public static BFunctionType v;

    static {
        v = new BFunctionType(m0.m0, new Parameter[]{new Parameter("subscriptions", false, null, t9.get())}, null, ballerina.mqtt._1.constants.array_types.t0.t, 32L, "processSubscriptions");
    }

    /**
     * Not instantiable.
     */
    private processSubscriptions() {
    }
}
