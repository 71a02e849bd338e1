/*
 * Builds the module's Error type lazily. The static block creates a bare BErrorType, and the first
 * get() fills in its detail record, its type-id set and its annotations while holding the
 * runtime's global type-initialising lock, so concurrent first callers share one prepared
 * instance.
 */
package ballerina.mqtt._1.types.error_types;

import ballerina.mqtt._1.constants.modules.m0;
import ballerina.mqtt._1.constants.type_ref_types.ErrorDetails;
import ballerina.mqtt._1.identifiers.global_vars.$annotation_data;

import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BErrorType;
import io.ballerina.runtime.internal.types.BTypeIdSet;
import io.ballerina.runtime.internal.utils.AnnotationUtils;

public class Error {
    private static volatile boolean initialized = false;
    private static volatile boolean initializing = false;

    private Error() {

    }

    public static final BErrorType t;

    static {
        t = new BErrorType("Error", m0.m0);
    }

    public static BErrorType get() {
        if (initialized) return t;
        // A nested get() from the thread already running setup returns the partly built type
        // instead of running setup a second time, while any other thread goes on to wait for the
        // lock.
        if (initializing && TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            return t;
        }
        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            // Rechecked after locking because another thread may have finished initialisation
            // while this one waited.
            if (initialized) return t;
            initializing = true;
            t.setDetailType(ErrorDetails.get());
            BTypeIdSet id = new BTypeIdSet();
            id.add(m0.m0, "Error", true);
            t.setTypeIdSet(id);
            TypeInitializer.loadTypeAnnotations(Error::loadAnnotations);
            return t;
        } finally {
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
    }

    /**
     * Sets initialized only once annotations are applied, so get() keeps taking the locked path
     * until this callback has run.
     */
    public static void loadAnnotations() {
        AnnotationUtils.processAnnotations($annotation_data.v, t);
        initialized = true;
        initializing = false;
    }
}
