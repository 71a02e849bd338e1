// Stand-in for the Ballerina runtime (not the runtime itself): guards the lazy building of a module's types; a
// type's annotations are loaded as soon as the type is built.
package io.ballerina.runtime.internal;

import java.util.concurrent.locks.ReentrantLock;

public class TypeInitializer {

    public static final ReentrantLock TYPE_INITIALIZING_GLOBAL_LOCK = new ReentrantLock();

    private TypeInitializer() {
    }

    public static void loadTypeAnnotations(Runnable annotationLoader) {
        annotationLoader.run();
    }

    public static void loadTypeAnnotations() {
    }
}
