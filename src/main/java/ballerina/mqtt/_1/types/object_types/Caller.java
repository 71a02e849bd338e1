/*
 * Describes the Caller client object type. A static block creates the bare BClientType, and the
 * first get() completes it under the global type-initialising lock with an empty field map, a
 * no-argument generated initialiser, no resource methods and two remote methods. It then hands
 * annotation loading to TypeInitializer. Later calls return the same instance without locking once
 * initialized is set.
 */
package ballerina.mqtt._1.types.object_types;

import ballerina.mqtt._1.constants.modules.m0;
import ballerina.mqtt._1.constants.type_ref_types.Message;
import ballerina.mqtt._1.constants.union_types.t0;
import ballerina.mqtt._1.identifiers.global_vars.$annotation_data;

import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.api.types.ResourceMethodType;
import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BClientType;
import io.ballerina.runtime.internal.types.BFunctionType;
import io.ballerina.runtime.internal.types.BMethodType;
import io.ballerina.runtime.internal.types.BObjectType;
import io.ballerina.runtime.internal.types.BRemoteMethodType;
import io.ballerina.runtime.internal.utils.AnnotationUtils;

import java.util.LinkedHashMap;

public class Caller {
    private static volatile boolean initialized = false;
    private static volatile boolean initializing = false;

    private Caller() {

    }

    public static final BObjectType t;

    static {
        t = new BClientType("Caller", m0.m0, 805371905L);
    }

    public static BObjectType get() {
        if (initialized) return t;
        if (initializing && TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            return t;
        }
        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            if (initialized) return t;
            initializing = true;
            t.setFields(new LinkedHashMap<>());
            // The generated $init$ takes no parameters and returns nil (TYPE_NULL). This differs
            // from Client, whose initialisers take three parameters and return the t0 union.
            t.setGeneratedInitMethod(new BMethodType("$init$", m0.m0, t, new BFunctionType(m0.m0 , new Parameter[0], null, PredefinedTypes.TYPE_NULL, 32L, ""), 9));
            ((BClientType) t).setResourceMethods(new ResourceMethodType[0]);
            // The length must equal the number of slots that $populateCaller$attachedFunctions0
            // fills. A larger array would leave null entries in the method list, and a smaller one
            // would throw ArrayIndexOutOfBoundsException.
            BMethodType[] methods = new BMethodType[2];
            $populateCaller$attachedFunctions0(methods);
            t.setMethods(methods);
            TypeInitializer.loadTypeAnnotations(Caller::loadAnnotations);
            return t;
        } finally {
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
    }

    /**
     * Puts complete, which has no parameters, in slot 0 and respond, which takes one Message
     * parameter named response, in slot 1; both return the t0 union. It must run after t exists,
     * since each method records t as its owner, and it calls Message.get() and t0.get(), which may
     * trigger their own initialisation.
     */
    public static void $populateCaller$attachedFunctions0(BMethodType[] methods) {
        methods[0] = new BRemoteMethodType("complete", m0.m0, t, new BFunctionType(m0.m0, new Parameter[0], null, t0.get(), 536870944L, ""), 536903695);
        methods[1] = new BRemoteMethodType("respond", m0.m0, t, new BFunctionType(m0.m0, new Parameter[]{new Parameter("response", false, null, Message.get())}, null, t0.get(), 536870944L, ""), 536903695);
    }

    public static void loadAnnotations() {
        AnnotationUtils.processAnnotations($annotation_data.v, t);
        initialized = true;
        initializing = false;
    }
}
