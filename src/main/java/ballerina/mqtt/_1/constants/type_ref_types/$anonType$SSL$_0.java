/*
 * Lazily builds a type reference to a one-member finite type that holds only the SSL constant's
 * value. The build runs under the runtime's global type-initializing lock. initialized becomes
 * true only when loadAnnotations runs, and TypeInitializer receives that method as its callback.
 * Until then, any get() that finds initialized false takes the lock and checks again.
 */
package ballerina.mqtt._1.constants.type_ref_types;

import ballerina.mqtt._1.constants.modules.m0;
import ballerina.mqtt._1.identifiers.constants.SSL;
import ballerina.mqtt._1.identifiers.global_vars.$annotation_data;

import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BFiniteType;
import io.ballerina.runtime.internal.types.BTypeReferenceType;
import io.ballerina.runtime.internal.utils.AnnotationUtils;

import java.util.LinkedHashSet;
import java.util.Set;

public class $anonType$SSL$_0 {
    /**
     * Volatile, because get() reads this flag without the lock before deciding whether to lock.
     */
    private static volatile boolean initialized;
    private static volatile boolean initializing;
    private static BTypeReferenceType type;

    static {
        type = new BTypeReferenceType("$anonType$SSL$_0", m0.m0, 6, true);
    }

    private $anonType$SSL$_0() {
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
            // A second check under the lock keeps two waiting threads from both building the
            // finite type.
            if (initialized) {
                return type;
            }
            initializing = true;

            Set fields = new LinkedHashSet<>();
            fields.add(SSL.v);
            BFiniteType bFiniteType = new BFiniteType("$anonType$SSL$_0", "SSL", fields, 6);
            type.setReferredType(bFiniteType);

            // Initialization completes once the annotations are loaded
            TypeInitializer.loadTypeAnnotations($anonType$SSL$_0::loadAnnotations);
            return type;
        } finally {
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
    }

    /**
     * Applies the module's annotation data before raising initialized, so a fast-path caller never
     * gets an unannotated reference.
     */
    public static void loadAnnotations() {
        AnnotationUtils.processAnnotations($annotation_data.v, type);
        initialized = true;
        initializing = false;
    }
}
