/*
 * Builds, once and on first demand, the runtime descriptor for the StreamIterator object type. It
 * has one boolean field isClosed, a parameterless generated initializer returning nil, and four
 * methods: next, close, nextResult and closeStream. get() fills the shared t once under the global
 * type-initialization lock. A nested call on the same thread receives the partial descriptor.
 * initialized stays false until loadAnnotations runs.
 */
package ballerina.mqtt._1.types.object_types;

import ballerina.mqtt._1.constants.modules.m0;
import ballerina.mqtt._1.constants.union_types.t13;
import ballerina.mqtt._1.constants.union_types.t2;
import ballerina.mqtt._1.constants.union_types.t5;
import ballerina.mqtt._1.identifiers.global_vars.$annotation_data;

import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BField;
import io.ballerina.runtime.internal.types.BFunctionType;
import io.ballerina.runtime.internal.types.BMethodType;
import io.ballerina.runtime.internal.types.BObjectType;
import io.ballerina.runtime.internal.utils.AnnotationUtils;

import java.util.LinkedHashMap;

public class StreamIterator {
    private StreamIterator() {
    }

    private static volatile boolean initializing = false;
    private static volatile boolean initialized = false;

    public static final BObjectType t = new BObjectType("StreamIterator", m0.m0, 805306368);

    public static BObjectType get() {
        if (initialized) {
            return t;
        }
        // A same-thread call arriving while the block below is still running gets the partial t;
        // going on would run addFields and setMethods a second time.
        if (initializing && TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            return t;
        }
        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            if (initialized) {
                return t;
            }
            initializing = true;
            LinkedHashMap fields = new LinkedHashMap<>();
            addFields(fields);
            t.setFields(fields);
            // Only this generated initializer is set, with no separate init method; it takes no
            // parameters and returns nil.
            t.setGeneratedInitMethod(new BMethodType("$init$", m0.m0,
                    t, new BFunctionType(m0.m0, new Parameter[]{},
                    null, PredefinedTypes.TYPE_NULL, 32L, ""), 9));
            // Length four matches indices 0 to 3 written by
            // $populateStreamIterator$attachedFunctions0; changing the method count means changing
            // both.
            BMethodType[] methods = new BMethodType[4];
            $populateStreamIterator$attachedFunctions0(methods);
            t.setMethods(methods);
            TypeInitializer.loadTypeAnnotations(StreamIterator::loadAnnotations);
        } finally {
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
        return t;
    }

    private static void addFields(LinkedHashMap fields) {
        // isClosed is the type's only field, keyed by its own name so a lookup by field name finds
        // it.
        fields.put("isClosed", new BField(PredefinedTypes.TYPE_BOOLEAN, "isClosed", 274877907968L));
    }

    public static void $populateStreamIterator$attachedFunctions0(BMethodType[] methods) {
        // All four methods take no arguments; next and close differ from nextResult and
        // closeStream in return type and method flags.
        methods[0] = new BMethodType("next", m0.m0, t, new BFunctionType(m0.m0, new Parameter[]{}, null, t13.get(), 536870944L, ""), 536870925);
        methods[1] = new BMethodType("close", m0.m0, t, new BFunctionType(m0.m0, new Parameter[]{}, null, t2.get(), 536870944L, ""), 536870925);
        methods[2] = new BMethodType("nextResult", m0.m0, t, new BFunctionType(m0.m0, new Parameter[]{}, null, t5.get(), 536870944L, ""), 536870926);
        methods[3] = new BMethodType("closeStream", m0.m0, t, new BFunctionType(m0.m0, new Parameter[]{}, null, PredefinedTypes.TYPE_NULL, 536870944L, ""), 536870926);
    }

    public static void loadAnnotations() {
        AnnotationUtils.processAnnotations($annotation_data.v, t);
        initialized = true;
        // Cleared after initialized is set, so every later get() takes its first early return.
        initializing = false;
    }
}
