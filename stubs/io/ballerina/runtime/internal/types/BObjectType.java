// Stand-in for the Ballerina runtime (not the runtime itself): an object type and its methods.
package io.ballerina.runtime.internal.types;

import io.ballerina.runtime.api.Module;
import io.ballerina.runtime.api.types.Field;
import io.ballerina.runtime.api.values.BObject;

import java.util.Map;

public class BObjectType extends BType {

    private BMethodType[] methods = new BMethodType[0];

    public BObjectType(String typeName, Module pkg, long flags) {
        super(typeName, pkg, BObject.class);
    }

    /**
     * Ignored here, as are init methods and type ids; the runtime's BObjectType keeps them.
     */
    public void setFields(Map<String, Field> fields) {
    }

    public void setGeneratedInitMethod(BMethodType initMethod) {
    }

    public void setInitMethod(BMethodType initMethod) {
    }

    public void setMethods(BMethodType[] methods) {
        this.methods = methods;
    }

    public BMethodType[] getMethods() {
        return methods;
    }

    public void setTypeIdSet(BTypeIdSet typeIdSet) {
    }
}
