/*
 * Lazily links a named type reference, created at class load, to its referred error type and
 * processes its annotations under the runtime's global type-initialization lock. get() returns
 * early once the type is initialized, or when the current thread is mid-build. Otherwise it locks,
 * rechecks, sets the referred type and hands loadAnnotations to the runtime, which sets the
 * initialized flag.
 */
package ballerina.mqtt._1.constants.type_ref_types;

import ballerina.mqtt._1.constants.modules.m0;
import ballerina.mqtt._1.identifiers.global_vars.$annotation_data;

import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BTypeReferenceType;
import io.ballerina.runtime.internal.utils.AnnotationUtils;

public class Error {
    private static volatile boolean initialized;
    private static volatile boolean initializing;
    private static BTypeReferenceType type;

    static {
        type = new BTypeReferenceType("Error", m0.m0, 4, true);
    }

    private Error() {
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
            // Second check: another thread may have finished initialization while this one waited
            // for the lock.
            if (initialized) {
                return type;
            }
            initializing = true;

            type.setReferredType(ballerina.mqtt._1.types.error_types.Error.get());

            // Initialization completes once the annotations are loaded
            TypeInitializer.loadTypeAnnotations(Error::loadAnnotations);
            return type;
        } finally {
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
    }

    public static void loadAnnotations() {
        AnnotationUtils.processAnnotations($annotation_data.v, type);
        // initialized becomes true only here, so get() treats the type as unfinished until this
        // runs.
        initialized = true;
        initializing = false;
    }
}
