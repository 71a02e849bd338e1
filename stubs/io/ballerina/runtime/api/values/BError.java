// Stand-in for the Ballerina runtime (not the runtime itself): an error value, thrown as a panic.
package io.ballerina.runtime.api.values;

public abstract class BError extends RuntimeException implements BRefValue {

    protected BError(BString message, Throwable cause) {
        super(message.getValue(), cause);
    }

    public abstract Object getDetails();
}
