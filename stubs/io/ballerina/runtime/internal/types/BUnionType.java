// Stand-in for the Ballerina runtime (not the runtime itself): a union type; a value belongs to it when it belongs to
// one of its members.
package io.ballerina.runtime.internal.types;

import io.ballerina.runtime.api.Module;
import io.ballerina.runtime.api.types.Type;

public class BUnionType extends BType {

    private Type[] memberTypes = new Type[0];

    public BUnionType(String typeName, Module pkg, int typeFlags, boolean readonly, long flags) {
        super(typeName, pkg, Void.class);
    }

    public void setMemberTypes(Type[] memberTypes) {
        this.memberTypes = memberTypes;
    }

    /**
     * This stub drops these; the runtime's union type keeps the original members.
     */
    public void setOriginalMemberTypes(Type[] originalMemberTypes) {
    }

    @Override
    public boolean isInstance(Object value) {
        for (Type member : memberTypes) {
            if (((BType) member).isInstance(value)) {
                return true;
            }
        }
        return false;
    }
}
