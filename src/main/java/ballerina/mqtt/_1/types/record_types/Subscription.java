/*
 * Builds the runtime record type Subscription, with a string topic, an int qos that has a default
 * value, and a read-only counterpart. As with the other record types, get() fills the shared
 * BRecordType under the global type lock on first use. The fast path stays closed until
 * loadAnnotations sets initialized. Besides its fields, this type also receives its default values
 * and an immutable type. That immutable type is an intersection of Subscription with readonly, and
 * its effective type is the separate readonly record class.
 */
package ballerina.mqtt._1.types.record_types;

import ballerina.mqtt._1.constants.modules.m0;
import ballerina.mqtt._1.identifiers.global_vars.$Subscription_$r$Subscription$r$qos;
import ballerina.mqtt._1.identifiers.global_vars.$annotation_data;

import io.ballerina.runtime.api.types.Field;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BField;
import io.ballerina.runtime.internal.types.BIntersectionType;
import io.ballerina.runtime.internal.types.BRecordType;
import io.ballerina.runtime.internal.utils.AnnotationUtils;

import java.util.LinkedHashMap;

public class Subscription {
    private static volatile boolean initialized = false;

    private static volatile boolean initializing = false;

    public static final BRecordType t = new BRecordType("Subscription", "Subscription", m0.m0, 1L, true, 6);

    private Subscription() {}

    public static void loadAnnotations() {
        AnnotationUtils.processAnnotations($annotation_data.v, t);
        initialized = true;
        initializing = false;
    }

    private static void addFields(LinkedHashMap<String, Field> fields) {
        fields.put("topic", new BField(PredefinedTypes.TYPE_STRING, "topic", 274877907201L));
        fields.put("qos", new BField(PredefinedTypes.TYPE_INT, "qos", 274877906945L));
    }

    /**
     * Only qos gets an entry, and its value is read from $Subscription_$r$Subscription$r$qos.v at
     * the moment get() first runs.
     */
    private static void addDefaultValues(LinkedHashMap defaultValues) {
        defaultValues.put("qos", $Subscription_$r$Subscription$r$qos.v);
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
                addFields(fields);
                t.setFields(fields);
                LinkedHashMap defaultValues = new LinkedHashMap<>();
                addDefaultValues(defaultValues);
                t.setDefaultValues(defaultValues);
                t.restFieldType = null;
                // Registers the read-only form used when a Subscription value is made immutable.
                // Building it calls get() on the readonly record class, which takes the same
                // global lock that this thread already holds.
                t.setImmutableType(new BIntersectionType("", m0.m0, new Type[] {
                        ballerina.mqtt._1.constants.type_ref_types.Subscription.get(), 
                        PredefinedTypes.TYPE_READONLY
                    }, _ballerina_0047mqtt_00581_0058Subscription___readonly_.get(), 6, true));
                TypeInitializer.loadTypeAnnotations(Subscription::loadAnnotations);
            }
        } finally {
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
        return t;
    }
}
