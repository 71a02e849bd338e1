// Stand-in for the Ballerina runtime (not the runtime itself): a type of a fixed set of values.
package io.ballerina.runtime.internal.types;

import java.util.Set;

public class BFiniteType extends BType {

    private final Set<Object> valueSpace;

    public BFiniteType(String typeName, String originalName, Set<Object> values, int typeFlags) {
        super(typeName, null, Void.class);
        this.valueSpace = values;
    }

    @Override
    public boolean isInstance(Object value) {
        return valueSpace.contains(value);
    }
}
