// Stand-in for the Ballerina runtime (not the runtime itself): the listeners a program declares; stopping the
// program stops them gracefully.
package io.ballerina.runtime.internal.scheduling;

import io.ballerina.runtime.api.values.BObject;

import java.util.ArrayList;
import java.util.List;

public class RuntimeRegistry {

    private final List<BObject> listeners = new ArrayList<>();

    public synchronized void registerListener(BObject listener) {
        listeners.add(listener);
    }

    public void gracefulStop(Strand strand) {
        List<BObject> running;
        synchronized (this) {
            running = new ArrayList<>(listeners);
            listeners.clear();
            notifyAll();
        }
        for (BObject listener : running) {
            listener.call(strand, "gracefulStop");
        }
    }

    public synchronized void waitUntilStopped() {
        while (!listeners.isEmpty()) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
