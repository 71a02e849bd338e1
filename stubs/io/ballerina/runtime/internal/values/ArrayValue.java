// Stand-in for the Ballerina runtime (not the runtime itself): a list value.
package io.ballerina.runtime.internal.values;

import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BArray;
import io.ballerina.runtime.api.values.BRefValue;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.types.BArrayType;

import java.util.ArrayList;
import java.util.List;

public class ArrayValue implements BArray {

    private final Type type;
    private final List<Object> values = new ArrayList<>();
    private volatile boolean frozen;

    public ArrayValue(Type type) {
        this.type = type;
    }

    public ArrayValue(byte[] bytes) {
        this(new BArrayType(PredefinedTypes.TYPE_BYTE));
        for (byte value : bytes) {
            values.add(Byte.toUnsignedInt(value));
        }
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public Object get(long index) {
        return values.get((int) index);
    }

    /**
     * Stores the value without checking it against the element type, unlike the Ballerina
     * runtime's list, which rejects a mismatch.
     */
    @Override
    public void add(long index, Object value) {
        if (frozen) {
            throw new ErrorValue(StringUtils.fromString("modification not allowed on readonly value"));
        }
        if (index == values.size()) {
            values.add(value);
        } else {
            values.set((int) index, value);
        }
    }

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public byte[] getBytes() {
        byte[] bytes = new byte[values.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = ((Number) values.get(i)).byteValue();
        }
        return bytes;
    }

    @Override
    public String[] getStringArray() {
        return values.stream().map(value -> ((BString) value).getValue()).toArray(String[]::new);
    }

    @Override
    public void freezeDirect() {
        frozen = true;
        for (Object value : values) {
            if (value instanceof BRefValue refValue) {
                refValue.freezeDirect();
            }
        }
    }
}
