/*
 * Holds, in a static field set at class load, the function type of a parameterless function
 * returning a typedesc of a stream of Message values.
 */
package ballerina.mqtt._1.constants.function_types;

import ballerina.mqtt._1.constants.modules.m0;
import ballerina.mqtt._1.constants.type_ref_types.Message;
import ballerina.mqtt._1.constants.union_types.t2;

import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.internal.types.BFunctionType;
import io.ballerina.runtime.internal.types.BStreamType;
import io.ballerina.runtime.internal.types.BTypedescType;

public class $Client_Client_receive_T {
    public static BFunctionType v;

    static {
        v = new BFunctionType(m0.m0, new Parameter[0], null, new BTypedescType(new BStreamType(Message.get(), t2.get())), 32L, "$Client_Client_receive_T");
    }

    /**
     * The private constructor keeps the holder from being instantiated.
     */
    private $Client_Client_receive_T() {
    }
}
