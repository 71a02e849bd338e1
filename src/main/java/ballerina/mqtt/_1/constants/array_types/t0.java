package ballerina.mqtt._1.constants.array_types;

import ballerina.mqtt._1.constants.type_ref_types.Subscription;

import io.ballerina.runtime.internal.types.BArrayType;

/**
 * This class is a holder for the array type {@code Subscription[]}.
 */
public class t0 {
    public static final BArrayType t = new BArrayType(Subscription.get());

    private t0() {
    }
}
