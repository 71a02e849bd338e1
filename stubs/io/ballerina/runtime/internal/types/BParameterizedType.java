// Stand-in for the Ballerina runtime (not the runtime itself): a type that a function's typedesc parameter fixes.
package io.ballerina.runtime.internal.types;

import io.ballerina.runtime.api.types.Type;

public class BParameterizedType extends BType {

    private final Type paramValueType;

    /**
     * This stub drops the parameter index, which the runtime keeps.
     */
    public BParameterizedType(Type paramValueType, int paramIndex) {
        super(paramValueType.getName(), null, Void.class);
        this.paramValueType = paramValueType;
    }

    @Override
    public boolean isInstance(Object value) {
        return ((BType) paramValueType).isInstance(value);
    }
}
