/*
 * Builds, once per process, the runtime record type SecureSocket with the fields cert, key and
 * protocol. The BRecordType object exists from class load, but its fields are filled only on the
 * first get() call, under the global type lock that the other type classes here also use. get()
 * marks the type as initializing, adds the fields and hands loadAnnotations to TypeInitializer.
 * Only loadAnnotations sets initialized, so later calls take the unlocked fast path only after it
 * has run.
 */
package ballerina.mqtt._1.types.record_types;

import ballerina.mqtt._1.constants.modules.m0;
import ballerina.mqtt._1.constants.union_types.t6;
import ballerina.mqtt._1.constants.union_types.t7;
import ballerina.mqtt._1.identifiers.global_vars.$annotation_data;

import io.ballerina.runtime.api.types.Field;
import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BField;
import io.ballerina.runtime.internal.types.BRecordType;
import io.ballerina.runtime.internal.utils.AnnotationUtils;

import java.util.LinkedHashMap;

public class SecureSocket {
    /**
     * The fast path reads this without the lock, so volatile makes the write from loadAnnotations
     * visible to other threads.
     */
    private static volatile boolean initialized = false;

    private static volatile boolean initializing = false;

    public static final BRecordType t = new BRecordType("SecureSocket", "SecureSocket", m0.m0, 1L, true, 6);

    private SecureSocket() {}

    public static void loadAnnotations() {
        AnnotationUtils.processAnnotations($annotation_data.v, t);
        initialized = true;
        initializing = false;
    }

    private static void addFields(LinkedHashMap<String, Field> fields) {
        fields.put("cert", new BField(t6.get(), "cert", 274877911041L));
        fields.put("key", new BField(t7.get(), "key", 274877911041L));
        fields.put("protocol", new BField($anonType$protocol$SecureSocket$_0.get(), "protocol", 274877911041L));
    }

    public static BRecordType get() {
        if (initialized) {
            return t;
        }
        // A re-entrant call while this thread is still initializing gets the partially built type
        if (initializing && TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            return t;
        }
        // Threads that find initialized false wait here and check it again, so only the first of
        // them fills the fields.
        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            if (!initialized) {
                initializing = true;
                LinkedHashMap<String, Field> fields = new LinkedHashMap<>();
                addFields(fields);
                t.setFields(fields);
                t.restFieldType = null;
                TypeInitializer.loadTypeAnnotations(SecureSocket::loadAnnotations);
            }
        } finally {
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
        return t;
    }
}
