/*
 * Builds the runtime record type WillDetails, which pairs a willMessage field typed by the Message
 * type reference with a string destinationTopic. The first call to get() fills the fields into the
 * BRecordType created at class load, under the global type lock, and then passes loadAnnotations
 * to TypeInitializer. initialized turns true only when that callback runs.
 */
package ballerina.mqtt._1.types.record_types;

import ballerina.mqtt._1.constants.modules.m0;
import ballerina.mqtt._1.identifiers.global_vars.$annotation_data;

import io.ballerina.runtime.api.types.Field;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BField;
import io.ballerina.runtime.internal.types.BRecordType;
import io.ballerina.runtime.internal.utils.AnnotationUtils;

import java.util.LinkedHashMap;

public class WillDetails {
    private static volatile boolean initialized = false;

    private static volatile boolean initializing = false;

    public static final BRecordType t = new BRecordType("WillDetails", "WillDetails", m0.m0, 1L, true, 6);

    private WillDetails() {}

    public static void loadAnnotations() {
        AnnotationUtils.processAnnotations($annotation_data.v, t);
        initialized = true;
        initializing = false;
    }

    private static void addFields(LinkedHashMap<String, Field> fields) {
        // Message.get() is resolved here, inside the lock. If it leads back to WillDetails.get()
        // on this thread, the initializing check returns the partly built t instead of blocking.
        fields.put("willMessage", new BField(ballerina.mqtt._1.constants.type_ref_types.Message.get(), "willMessage", 274877907201L));
        fields.put("destinationTopic", new BField(PredefinedTypes.TYPE_STRING, "destinationTopic", 274877907201L));
    }

    public static BRecordType get() {
        if (initialized) {
            return t;
        }
        // A re-entrant call while this thread is still initializing gets the partially built type
        if (initializing && TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            return t;
        }
        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            if (!initialized) {
                initializing = true;
                LinkedHashMap<String, Field> fields = new LinkedHashMap<>();
                // Fields go in insertion order, so willMessage comes before destinationTopic in
                // the record.
                addFields(fields);
                t.setFields(fields);
                t.restFieldType = null;
                TypeInitializer.loadTypeAnnotations(WillDetails::loadAnnotations);
            }
        } finally {
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
        return t;
    }
}
