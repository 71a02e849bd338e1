// Stand-in for the Ballerina runtime (not the runtime itself): checks a value against a type by the simple rule
// of BType.isInstance (no full Ballerina type system).
package io.ballerina.runtime.internal;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.internal.types.BType;
import io.ballerina.runtime.internal.values.ErrorValue;

public class TypeChecker {

    private TypeChecker() {
    }

    public static boolean checkIsType(Object value, Type type) {
        return ((BType) type).isInstance(value);
    }

    public static Object checkCast(Object value, Type type) {
        if (checkIsType(value, type)) {
            return value;
        }
        String valueType = value == null ? "()" : value.getClass().getSimpleName();
        throw new ErrorValue(StringUtils.fromString(
                "incompatible types: '" + valueType + "' cannot be cast to '" + type.getName() + "'"));
    }

    public static long anyToInt(Object value) {
        return ((Number) value).longValue();
    }
}
