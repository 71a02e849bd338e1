// Stand-in for the Ballerina runtime (not the runtime itself): the base of all types. A value belongs to a type
// when it is an instance of the Java class that the type's values have; no full Ballerina type system.
package io.ballerina.runtime.internal.types;

import io.ballerina.runtime.api.Module;
import io.ballerina.runtime.api.types.Type;

public abstract class BType implements Type {

    protected final String typeName;
    protected final Module pkg;
    private final Class<?> valueClass;

    protected BType(String typeName, Module pkg, Class<?> valueClass) {
        this.typeName = typeName;
        this.pkg = pkg;
        this.valueClass = valueClass;
    }

    @Override
    public String getName() {
        return typeName;
    }

    public Module getPackage() {
        return pkg;
    }

    public Object getZeroValue() {
        return null;
    }

    public boolean isInstance(Object value) {
        return value == null ? valueClass == Object.class : valueClass.isInstance(value);
    }
}
