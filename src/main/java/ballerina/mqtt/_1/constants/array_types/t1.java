package ballerina.mqtt._1.constants.array_types;

import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.types.BArrayType;

/**
 * This class is a holder for the array type {@code string[]}.
 */
public class t1 {
    public static final BArrayType t = new BArrayType(PredefinedTypes.TYPE_STRING);

    private t1() {
    }
}
