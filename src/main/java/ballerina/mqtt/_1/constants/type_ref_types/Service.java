/*
 * Lazily binds the Service type reference to the Service object type and attaches its annotation
 * data, under the runtime's global type-initializing lock. get() fills in the instance created at
 * class load and hands loadAnnotations to the runtime as a callback. Only that callback marks the
 * type initialized.
 */
package ballerina.mqtt._1.constants.type_ref_types;

import ballerina.mqtt._1.constants.modules.m0;
import ballerina.mqtt._1.identifiers.global_vars.$annotation_data;

import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BTypeReferenceType;
import io.ballerina.runtime.internal.utils.AnnotationUtils;

/**
 * This class is a holder for the type {@code Service}.
 */
public class Service {

    private Service() {
    }

    private static volatile boolean initialized;
    private static volatile boolean initializing;
    private static BTypeReferenceType type = new BTypeReferenceType("Service", m0.m0, 0, false);

    /**
     * Returns the type {@code Service}.
     *
     * @return the type {@code Service}
     */
    public static BTypeReferenceType get() {
        if (initialized) {
            return type;
        }
        // A nested call from the thread already doing setup gets the half-built instance, rather
        // than starting setup again and recursing.
        if (initializing && TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            return type;
        }
        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            if (!initialized) {
                initializing = true;
                type.setReferredType(ballerina.mqtt._1.types.object_types.Service.get());
                TypeInitializer.loadTypeAnnotations(Service::loadAnnotations);
            }
        } finally {
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
        return type;
    }

    /**
     * Loads the type specific annotations.
     */
    public static void loadAnnotations() {
        AnnotationUtils.processAnnotations($annotation_data.v, type);
        // Until this callback has run, get() keeps taking the lock and rechecking.
        initialized = true;
        initializing = false;
    }
}
