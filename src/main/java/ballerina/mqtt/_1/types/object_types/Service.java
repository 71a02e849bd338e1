/*
 * Completes the runtime descriptor for the Service type on first demand, with no fields, no
 * resource methods and no plain methods, and gives it a single type id named Service. get() checks
 * first without the lock, then again under the global type-initialization lock. Completion is
 * signalled only when loadAnnotations runs.
 */
package ballerina.mqtt._1.types.object_types;

import ballerina.mqtt._1.constants.modules.m0;
import ballerina.mqtt._1.identifiers.global_vars.$annotation_data;

import io.ballerina.runtime.api.types.ResourceMethodType;
import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BMethodType;
import io.ballerina.runtime.internal.types.BObjectType;
import io.ballerina.runtime.internal.types.BServiceType;
import io.ballerina.runtime.internal.types.BTypeIdSet;
import io.ballerina.runtime.internal.utils.AnnotationUtils;

import java.util.LinkedHashMap;

public class Service {
    private Service() {
    }

    private static volatile boolean initializing = false;
    private static volatile boolean initialized = false;

    /**
     * Built as a BServiceType rather than a plain object type so that resource methods can be set
     * on it in get().
     */
    public static final BObjectType t = new BServiceType("Service", m0.m0, 134479873);

    public static BObjectType get() {
        if (initialized) {
            return t;
        }
        if (initializing && TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            return t;
        }
        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            if (initialized) {
                return t;
            }
            initializing = true;
            t.setFields(new LinkedHashMap<>());
            ((BServiceType) t).setResourceMethods(new ResourceMethodType[0]);
            t.setMethods(new BMethodType[0]);
            // Holds exactly one id, Service in this module, added with its boolean flag set to
            // true.
            BTypeIdSet id = new BTypeIdSet();
            id.add(m0.m0, "Service", true);
            t.setTypeIdSet(id);
            TypeInitializer.loadTypeAnnotations(Service::loadAnnotations);
        } finally {
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
        return t;
    }

    public static void loadAnnotations() {
        AnnotationUtils.processAnnotations($annotation_data.v, t);
        // initialized is set only here, after annotations are processed; clearing initializing
        // ends the same-thread shortcut in get().
        initialized = true;
        initializing = false;
    }
}
