// Stand-in for the Ballerina runtime (not the runtime itself): the future of a function run on a strand.
package io.ballerina.runtime.internal.values;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

public class FutureValue {

    public final CompletableFuture<Object> completableFuture = new CompletableFuture<>();

    /** Waits for the function's result; a panic is thrown again here. */
    public Object get() {
        try {
            return completableFuture.join();
        } catch (CompletionException e) {
            throw e.getCause() instanceof RuntimeException panic ? panic : e;
        }
    }
}
