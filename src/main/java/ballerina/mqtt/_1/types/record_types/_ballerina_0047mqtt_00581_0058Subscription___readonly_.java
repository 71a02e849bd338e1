/*
 * Builds the read-only record type that Subscription registers as its immutable form. It has the
 * same topic and qos fields as Subscription but its own field flags and type flags. It follows the
 * same lazy pattern: the BRecordType exists from class load, and the first get() fills its fields
 * under the global type lock. It then leaves setting initialized to loadAnnotations.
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

public class _ballerina_0047mqtt_00581_0058Subscription___readonly_ {
    private static volatile boolean initialized = false;

    private static volatile boolean initializing = false;

    /**
     * Both the name and the second constructor argument hold the intersection written in Ballerina
     * syntax, not a plain identifier.
     */
    public static final BRecordType t = new BRecordType("(ballerina/mqtt:1:Subscription & readonly)", "(ballerina/mqtt:1:Subscription & readonly)", m0.m0, 33L, true, 6);

    private _ballerina_0047mqtt_00581_0058Subscription___readonly_() {}

    public static void loadAnnotations() {
        AnnotationUtils.processAnnotations($annotation_data.v, t);
        initialized = true;
        initializing = false;
    }

    private static void addFields(LinkedHashMap<String, Field> fields) {
        fields.put("topic", new BField(PredefinedTypes.TYPE_STRING, "topic", 274877907233L));
        fields.put("qos", new BField(PredefinedTypes.TYPE_INT, "qos", 274877906977L));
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
                // Unlike in Subscription, no default values are added here, so this code sets none
                // for qos.
                addFields(fields);
                t.setFields(fields);
                t.restFieldType = null;
                TypeInitializer.loadTypeAnnotations(_ballerina_0047mqtt_00581_0058Subscription___readonly_::loadAnnotations);
            }
        } finally {
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
        return t;
    }
}
