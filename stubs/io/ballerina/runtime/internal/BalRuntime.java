// Stand-in for the Ballerina runtime (not the runtime itself): the runtime of a program: its scheduler and the
// registry of the listeners it declares.
package io.ballerina.runtime.internal;

import io.ballerina.runtime.api.Module;
import io.ballerina.runtime.internal.scheduling.RuntimeRegistry;
import io.ballerina.runtime.internal.scheduling.Scheduler;

public class BalRuntime {

    public final Scheduler scheduler = new Scheduler();
    public final RuntimeRegistry runtimeRegistry = new RuntimeRegistry();
    public boolean moduleInitialized;
    public boolean moduleStarted;

    public BalRuntime(Module rootModule) {
    }

    /** Keeps the program running while a listener it declared has not been stopped. */
    public void waitOnListeners(boolean isService) {
        runtimeRegistry.waitUntilStopped();
    }
}
