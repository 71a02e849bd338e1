/*
 * Host.start registers this thread as a JVM shutdown hook; its run stops the module for the
 * runtime it was given.
 */
package ballerina.mqtt._1;

import io.ballerina.runtime.internal.BalRuntime;

public class $_init$SignalListener extends Thread {

    private final BalRuntime runtime;

    public $_init$SignalListener(BalRuntime runtime) {
        this.runtime = runtime;
    }

    @Override
    public void run() {
        $_init.$currentModuleStop(runtime);
    }

}
