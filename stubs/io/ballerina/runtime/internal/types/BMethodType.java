// Stand-in for the Ballerina runtime (not the runtime itself): a method of an object type.
package io.ballerina.runtime.internal.types;

import io.ballerina.runtime.api.Module;

public class BMethodType {

    private final String funcName;
    private final BFunctionType type;

    /**
     * This stub drops the parent, package and flags; the runtime's method type keeps them.
     */
    public BMethodType(String funcName, Module pkg, BObjectType parent, BFunctionType type, long flags) {
        this.funcName = funcName;
        this.type = type;
    }

    public String getName() {
        return funcName;
    }

    public BFunctionType getType() {
        return type;
    }
}
