package ballerina.mqtt._1.constants.array_types;

import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.types.BArrayType;

/**
 * This class is a holder for the array type {@code byte[]}.
 */
public class t3 {
    public static final BArrayType t = new BArrayType(PredefinedTypes.TYPE_BYTE);

    private t3() {
    }
}
