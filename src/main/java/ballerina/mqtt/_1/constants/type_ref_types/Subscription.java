/*
 * Lazily binds the Subscription type reference to the Subscription record type the first time
 * get() is called, guarding the setup with the runtime's global type-initializing lock. There are
 * no annotations to attach here, so get() sets the flags itself as soon as the referred type is
 * bound.
 */
package ballerina.mqtt._1.constants.type_ref_types;

import ballerina.mqtt._1.constants.modules.m0;

import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BTypeReferenceType;

/**
 * This class is a holder for the type {@code Subscription}.
 */
public class Subscription {

    private Subscription() {
    }

    private static volatile boolean initialized;
    private static volatile boolean initializing;
    private static BTypeReferenceType type = new BTypeReferenceType("Subscription", m0.m0, 6, false);

    /**
     * Returns the type {@code Subscription}.
     *
     * @return the type {@code Subscription}
     */
    public static BTypeReferenceType get() {
        if (initialized) {
            return type;
        }
        // A nested call from the thread mid-setup returns the partly filled reference instead of
        // repeating setup.
        if (initializing && TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            return type;
        }
        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            // Checked again under the lock, because another thread may have finished setup while
            // this one waited.
            if (!initialized) {
                initializing = true;
                type.setReferredType(ballerina.mqtt._1.types.record_types.Subscription.get());
                TypeInitializer.loadTypeAnnotations();
                initialized = true;
                initializing = false;
            }
        } finally {
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
        return type;
    }
}
