// Stand-in for the Ballerina runtime (not the runtime itself): a function pointer.
package io.ballerina.runtime.internal.values;

import io.ballerina.runtime.api.types.Type;

import java.util.function.Function;

public class FPValue {

    private final Function<Object[], Object> function;

    /**
     * The type, name and isIsolated are dropped here; the Ballerina runtime keeps them on the
     * value.
     */
    public FPValue(Function<Object[], Object> function, Type type, String name, boolean isIsolated) {
        this.function = function;
    }

    public Object call(Object[] args) {
        return function.apply(args);
    }
}
