// Stand-in for the Ballerina runtime (not the runtime itself): waits on futures of a program's strands; an error
// or a panic is printed and ends the program.
package io.ballerina.runtime.internal.utils;

import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.internal.values.FutureValue;

public class RuntimeUtils {

    private RuntimeUtils() {
    }

    public static void handleFutureAndExit(FutureValue future) {
        handleFuture(future);
    }

    public static void handleFuture(FutureValue future) {
        try {
            Object result = future.get();
            if (result instanceof BError error) {
                handleThrowable(error);
            }
        } catch (RuntimeException panic) {
            handleThrowable(panic);
        }
    }

    public static void handleThrowable(Throwable throwable) {
        System.err.println("error: " + throwable.getMessage());
        Runtime.getRuntime().exit(1);
    }
}
