// Stand-in for the Ballerina runtime (not the runtime itself): a function type.
package io.ballerina.runtime.internal.types;

import io.ballerina.runtime.api.Module;
import io.ballerina.runtime.api.types.FunctionType;
import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.values.FPValue;

/**
 * Drops the return and rest types, which the runtime's function type keeps.
 */
public class BFunctionType extends BType implements FunctionType {

    private final Parameter[] parameters;

    public BFunctionType(Module pkg, Parameter[] parameters, Type restType, Type retType, long flags, String name) {
        super(name, pkg, FPValue.class);
        this.parameters = parameters;
    }

    public Parameter[] getParameters() {
        return parameters;
    }
}
