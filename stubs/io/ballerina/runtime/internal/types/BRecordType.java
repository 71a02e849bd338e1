// Stand-in for the Ballerina runtime (not the runtime itself): a record type, with its fields, the functions that give
// its fields' default values, and its read-only counterpart.
package io.ballerina.runtime.internal.types;

import io.ballerina.runtime.api.Module;
import io.ballerina.runtime.api.types.Field;
import io.ballerina.runtime.api.types.RecordType;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BMap;
import io.ballerina.runtime.internal.values.FPValue;

import java.util.Map;

public class BRecordType extends BType implements RecordType {

    public Type restFieldType;
    private Map<String, FPValue> defaultValues = Map.of();
    private BIntersectionType immutableType;

    public BRecordType(String typeName, String internalName, Module pkg, long flags, boolean sealed, int typeFlags) {
        super(typeName, pkg, BMap.class);
    }

    public void setFields(Map<String, Field> fields) {
    }

    public void setDefaultValues(Map<String, FPValue> defaultValues) {
        this.defaultValues = defaultValues;
    }

    public Map<String, FPValue> getDefaultValues() {
        return defaultValues;
    }

    public void setImmutableType(BIntersectionType immutableType) {
        this.immutableType = immutableType;
    }

    public BIntersectionType getImmutableType() {
        return immutableType;
    }
}
