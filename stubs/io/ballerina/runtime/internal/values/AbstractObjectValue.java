// Stand-in for the Ballerina runtime (not the runtime itself): the base of object values, with the native data
// that natives keep on an object.
package io.ballerina.runtime.internal.values;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractObjectValue implements BObject {

    private final Type type;
    private final Map<String, Object> nativeData = new ConcurrentHashMap<>();

    public AbstractObjectValue(Type type) {
        this.type = type;
    }

    @Override
    public Type getType() {
        return type;
    }

    /**
     * Empty here; the Ballerina runtime makes the object read-only.
     */
    @Override
    public void freezeDirect() {
    }

    @Override
    public void addNativeData(String key, Object data) {
        nativeData.put(key, data);
    }

    @Override
    public Object getNativeData(String key) {
        return nativeData.get(key);
    }

    /** Objects of this stand-in are never read-only, so every field may be updated. */
    protected void checkFieldUpdate(String fieldName, Object value) {
    }
}
