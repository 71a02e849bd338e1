package ballerina.mqtt._1.constants.array_types;

import ballerina.mqtt._1.types.record_types._ballerina_0047mqtt_00581_0058Subscription___readonly_;

import io.ballerina.runtime.internal.types.BArrayType;

/**
 * This class is a holder for the array type {@code (Subscription & readonly)[] & readonly}.
 */
public class t4 {
    public static final BArrayType t = new BArrayType(_ballerina_0047mqtt_00581_0058Subscription___readonly_.get(), true);

    private t4() {
    }
}
