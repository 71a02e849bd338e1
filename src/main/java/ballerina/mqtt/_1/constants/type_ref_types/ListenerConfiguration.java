/*
 * Lazily binds a type reference, built at class load, to its referred listener configuration
 * record type, guarding the work with the runtime's global type-initialization lock. Fast paths
 * return the reference once it is initialized, or to the same thread while that thread is still
 * building it. The locked path rechecks, sets the referred type, calls loadTypeAnnotations with no
 * callback, then marks the type initialized.
 */
package ballerina.mqtt._1.constants.type_ref_types;

import ballerina.mqtt._1.constants.modules.m0;

import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BTypeReferenceType;

public class ListenerConfiguration {
    private static volatile boolean initialized;
    private static volatile boolean initializing;
    private static BTypeReferenceType type;

    static {
        type = new BTypeReferenceType("ListenerConfiguration", m0.m0, 6, false);
    }

    private ListenerConfiguration() {
    }

    public static BTypeReferenceType get() {
        if (initialized) {
            return type;
        } else if (initializing && TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            // Re-entrant request from the thread that is still building this type
            return type;
        }
        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            if (initialized) {
                return type;
            }
            // Set before resolving the record type so any recursive get() on this thread returns
            // the partial reference instead of initializing again.
            initializing = true;

            type.setReferredType(ballerina.mqtt._1.types.record_types.ListenerConfiguration.get());

            TypeInitializer.loadTypeAnnotations();
            initialized = true;
            initializing = false;
            return type;
        } finally {
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
    }
}
