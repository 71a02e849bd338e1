// Stand-in for the Ballerina runtime (not the runtime itself): an array type.
package io.ballerina.runtime.internal.types;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BArray;

public class BArrayType extends BType {

    private final Type elementType;

    public BArrayType(Type elementType) {
        this(elementType, false);
    }

    public BArrayType(Type elementType, boolean readonly) {
        super(elementType.getName() + "[]", null, BArray.class);
        this.elementType = elementType;
    }

    /** A list belongs to an array type when each of its members belongs to the element type. */
    @Override
    public boolean isInstance(Object value) {
        if (!(value instanceof BArray array)) {
            return false;
        }
        for (int i = 0; i < array.size(); i++) {
            if (!((BType) elementType).isInstance(array.get(i))) {
                return false;
            }
        }
        return true;
    }
}
