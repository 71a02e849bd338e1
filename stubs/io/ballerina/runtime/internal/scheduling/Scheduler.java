// Stand-in for the Ballerina runtime (not the runtime itself): runs a function on a new strand, a thread of its
// own, and hands back its future. Slot 0 of the arguments is filled with the strand.
package io.ballerina.runtime.internal.scheduling;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.values.FPValue;
import io.ballerina.runtime.internal.values.FutureValue;

public class Scheduler {

    public FutureValue startIsolatedWorker(FPValue function, Strand parent, Type returnType, String strandName,
                                           Object metadata, Object[] args) {
        FutureValue future = new FutureValue();
        args[0] = new Strand(this);
        Thread thread = new Thread(() -> {
            try {
                future.completableFuture.complete(function.call(args));
            } catch (Throwable panic) {
                future.completableFuture.completeExceptionally(panic);
            }
        }, strandName);
        thread.start();
        return future;
    }

    public FutureValue startNonIsolatedWorker(FPValue function, Strand parent, Type returnType, String strandName,
                                              Object metadata, Object[] args) {
        return startIsolatedWorker(function, parent, returnType, strandName, metadata, args);
    }
}
