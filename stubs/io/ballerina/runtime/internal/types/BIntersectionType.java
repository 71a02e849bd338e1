// Stand-in for the Ballerina runtime (not the runtime itself): an intersection type, known by its effective type.
package io.ballerina.runtime.internal.types;

import io.ballerina.runtime.api.Module;
import io.ballerina.runtime.api.types.Type;

public class BIntersectionType extends BType {

    private final Type effectiveType;

    /**
     * This stub drops the constituent types; the runtime's intersection type keeps them.
     */
    public BIntersectionType(String typeName, Module pkg, Type[] constituentTypes, Type effectiveType, int typeFlags,
                             boolean readonly) {
        super(typeName, pkg, Void.class);
        this.effectiveType = effectiveType;
    }

    public Type getEffectiveType() {
        return effectiveType;
    }

    @Override
    public boolean isInstance(Object value) {
        return ((BType) effectiveType).isInstance(value);
    }
}
