// Stand-in for the Ballerina module ballerina/lang.value (not the module itself): only cloneReadOnly, which
// ballerina/mqtt calls.
package ballerina.lang_0046value._0;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BRecordType;
import io.ballerina.runtime.internal.types.BType;
import io.ballerina.runtime.internal.types.BTypeReferenceType;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.MapValueImpl;
import io.ballerina.runtime.internal.values.ValueCreator;

import java.util.Map;

public class value {

    private value() {
    }

    /**
     * Returns a deep copy of a value that cannot be changed. A record that has a read-only type of its own is
     * copied into a value of that type, made by its module's value creator.
     */
    public static Object cloneReadOnly(Strand strand, Object value) {
        // Only lists and maps are copied here; any other value comes back unchanged, whereas
        // lang.value also copies xml and tables.
        if (value instanceof ArrayValue array) {
            ArrayValue clone = new ArrayValue(array.getType());
            for (int i = 0; i < array.size(); i++) {
                clone.add(i, cloneReadOnly(strand, array.get(i)));
            }
            clone.freezeDirect();
            return clone;
        }
        if (value instanceof MapValueImpl<?, ?> map) {
            Type type = map.getType();
            Type referredType = type instanceof BTypeReferenceType reference ? reference.getReferredType() : type;
            MapValueImpl<Object, Object> clone;
            if (referredType instanceof BRecordType recordType && recordType.getImmutableType() != null) {
                BType readOnlyType = (BType) recordType.getImmutableType().getEffectiveType();
                clone = (MapValueImpl<Object, Object>) (Object) ValueCreator.getValueCreator(readOnlyType.getPackage())
                        .createRecordValue(readOnlyType.getName());
            } else {
                clone = new MapValueImpl<>(type);
            }
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                clone.put(entry.getKey(), cloneReadOnly(strand, entry.getValue()));
            }
            clone.freezeDirect();
            return clone;
        }
        return value;
    }
}
