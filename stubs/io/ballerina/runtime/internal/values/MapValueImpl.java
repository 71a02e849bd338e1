// Stand-in for the Ballerina runtime (not the runtime itself): a map or record value. A record starts with the default
// values that its record type names; a frozen value refuses changes.
package io.ballerina.runtime.internal.values;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.api.values.BRefValue;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.types.BRecordType;
import io.ballerina.runtime.internal.types.BTypeReferenceType;

import java.util.LinkedHashMap;

public class MapValueImpl<K, V> extends LinkedHashMap<K, V> implements MapValue<K, V> {

    private final Type type;
    private volatile boolean frozen;

    public MapValueImpl(TypedescValue typedesc) {
        this(typedesc.getDescribingType());
    }

    public MapValueImpl(Type type) {
        this.type = type;
        Type referredType = type instanceof BTypeReferenceType reference ? reference.getReferredType() : type;
        if (referredType instanceof BRecordType recordType) {
            // slot 0 of a default value function's arguments is its strand, which these functions do not use
            recordType.getDefaultValues().forEach((field, function) ->
                    putValue((K) StringUtils.fromString(field), (V) function.call(new Object[1])));
        }
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public V put(K key, V value) {
        validateFreezeStatus();
        return putValue(key, value);
    }

    protected V putValue(K key, V value) {
        return super.put(key, value);
    }

    public void validateFreezeStatus() {
        if (frozen) {
            throw new ErrorValue(StringUtils.fromString("modification not allowed on readonly value"));
        }
    }

    @Override
    public void freezeDirect() {
        // The type stays as given here; the runtime switches a frozen value to its read-only type.
        frozen = true;
        for (V value : values()) {
            if (value instanceof BRefValue refValue) {
                refValue.freezeDirect();
            }
        }
    }

    public void populateInitialValues(BMapInitialValueEntry[] initialValues) {
        for (BMapInitialValueEntry entry : initialValues) {
            put((K) entry.getKey(), (V) entry.getValue());
        }
    }

    @Override
    public BString getStringValue(BString key) {
        return (BString) get(key);
    }

    @Override
    public Long getIntValue(BString key) {
        return (Long) get(key);
    }

    @Override
    public Boolean getBooleanValue(BString key) {
        return (Boolean) get(key);
    }
}
