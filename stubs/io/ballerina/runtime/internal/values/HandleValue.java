// Stand-in for the Ballerina runtime (not the runtime itself): a handle to a plain Java object.
package io.ballerina.runtime.internal.values;

public class HandleValue {

    private final Object value;

    public HandleValue(Object value) {
        this.value = value;
    }
}
