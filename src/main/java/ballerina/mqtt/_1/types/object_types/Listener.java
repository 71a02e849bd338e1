/*
 * Builds, once and on first demand, the runtime description of the Listener object type: its
 * single field, two init methods and seven attached methods. Annotation processing is then handed
 * to the type initializer. Callers share the descriptor through get(), which fills in the
 * pre-created t in place under the global type-initialization lock. The descriptor counts as
 * complete only when loadAnnotations runs. Parameter types come from other classes' get() calls,
 * which may call back into get() while building is under way.
 */
package ballerina.mqtt._1.types.object_types;

import ballerina.mqtt._1.constants.array_types.t4;
import ballerina.mqtt._1.constants.modules.m0;
import ballerina.mqtt._1.constants.type_ref_types.ListenerConfiguration;
import ballerina.mqtt._1.constants.union_types.t0;
import ballerina.mqtt._1.constants.union_types.t11;
import ballerina.mqtt._1.constants.union_types.t9;
import ballerina.mqtt._1.identifiers.global_vars.$annotation_data;

import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BField;
import io.ballerina.runtime.internal.types.BFunctionType;
import io.ballerina.runtime.internal.types.BIntersectionType;
import io.ballerina.runtime.internal.types.BMethodType;
import io.ballerina.runtime.internal.types.BObjectType;
import io.ballerina.runtime.internal.utils.AnnotationUtils;

import java.util.LinkedHashMap;

public class Listener {
    private Listener() {
    }

    /**
     * Set while the descriptor is being filled in, so a nested get() on the same thread returns
     * the partial t instead of building it again; cleared in loadAnnotations.
     */
    private static volatile boolean initializing = false;
    /**
     * Becomes true only in loadAnnotations, after fields, methods and annotations are in place;
     * from then on get() returns at once.
     */
    private static volatile boolean initialized = false;

    /**
     * Created empty up front so every caller, nested ones during initialization included, gets the
     * same object; get() adds fields and methods to it in place.
     */
    public static final BObjectType t = new BObjectType("Listener", m0.m0, 805306369);

    public static BObjectType get() {
        if (initialized) {
            return t;
        }
        // If this thread is already inside the building block below, entering it again would start
        // a second build of the same t, so the partly filled descriptor is returned instead.
        if (initializing && TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            return t;
        }
        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            // Checked again under the lock because another thread may have finished initialization
            // between the unlocked check and taking the lock.
            if (initialized) {
                return t;
            }
            initializing = true;
            LinkedHashMap fields = new LinkedHashMap<>();
            addFields(fields);
            t.setFields(fields);
            // $init$ and init take the same four parameters (serverUri, clientId, subscriptions,
            // config) and differ only in their method flags.
            t.setGeneratedInitMethod(new BMethodType("$init$", m0.m0,
                    t, new BFunctionType(m0.m0, new Parameter[]{new Parameter
                    ("serverUri", false, null, PredefinedTypes.TYPE_STRING),
                    new Parameter("clientId", false, null, PredefinedTypes.TYPE_STRING),
                    new Parameter("subscriptions", false, null, t9.get()),
                    new Parameter("config", false, null, ListenerConfiguration.get())},
                    null, t0.get(), 536870944, ""), 9));
            t.setInitMethod(new BMethodType("init", m0.m0,
                    t, new BFunctionType(m0.m0, new Parameter[]{new Parameter
                    ("serverUri", false, null, PredefinedTypes.TYPE_STRING),
                    new Parameter("clientId", false, null, PredefinedTypes.TYPE_STRING),
                    new Parameter("subscriptions", false, null, t9.get()),
                    new Parameter("config", false, null, ListenerConfiguration.get())},
                    null, t0.get(), 536870944, ""), 536870921));
            // Length must match the seven slots filled below: fewer throws
            // ArrayIndexOutOfBoundsException, more leaves null entries.
            BMethodType[] methods = new BMethodType[7];
            $populateListener$attachedFunctions0(methods);
            t.setMethods(methods);
            // initialized stays false until loadAnnotations is run through this call.
            TypeInitializer.loadTypeAnnotations(Listener::loadAnnotations);
        } finally {
            // Released in finally so an exception while building does not leave other threads
            // blocked on the global lock.
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
        return t;
    }

    private static void addFields(LinkedHashMap fields) {
        // The field type intersects an array type with readonly, so the stored subscriptions value
        // is immutable.
        fields.put("mqttSubscriptions", new BField(new BIntersectionType("", m0.m0, new Type[]{ballerina.mqtt._1.constants.array_types.t0.t, PredefinedTypes.TYPE_READONLY}, t4.t, 6, true), "mqttSubscriptions", 274877907972L));
    }

    public static void $populateListener$attachedFunctions0(BMethodType[] methods) {
        methods[0] = new BMethodType("start", m0.m0, t, new BFunctionType(m0.m0, new Parameter[0], null, t0.get(), 536870944, ""), 536870925);
        methods[1] = new BMethodType("gracefulStop", m0.m0, t, new BFunctionType(m0.m0, new Parameter[0], null, t0.get(), 536870944, ""), 536870927);
        methods[2] = new BMethodType("immediateStop", m0.m0, t, new BFunctionType(m0.m0, new Parameter[0], null, t0.get(), 536870944, ""), 536870927);
        // Only name is marked as defaultable, with its default supplied by the named function;
        // service must always be passed.
        methods[3] = new BMethodType("attach", m0.m0, t, new BFunctionType(m0.m0, new Parameter[]{new Parameter("service", false, null, ballerina.mqtt._1.constants.type_ref_types.Service.get()),
                new Parameter("name", true, "$Listener_Listener_attach_name", t11.get())}, null, t0.get(), 536870944, ""), 536870927);
        methods[4] = new BMethodType("detach", m0.m0, t, new BFunctionType(m0.m0, new Parameter[]{new Parameter("service", false, null, ballerina.mqtt._1.constants.type_ref_types.Service.get())}, null, t0.get(), 536870944, ""), 536870927);
        // externInit takes the same arguments as init except subscriptions; externStart below
        // takes the topics array.
        methods[5] = new BMethodType("externInit", m0.m0, t, new BFunctionType(m0.m0, new Parameter[]{new Parameter("serverUri", false, null, PredefinedTypes.TYPE_STRING), new Parameter("clientId", false, null, PredefinedTypes.TYPE_STRING), new Parameter("config", false, null, ListenerConfiguration.get())}, null, t0.get(), 536870944, ""), 536871950);
        methods[6] = new BMethodType("externStart", m0.m0, t, new BFunctionType(m0.m0, new Parameter[]{new Parameter("topics", false, null, ballerina.mqtt._1.constants.array_types.t0.t)}, null, t0.get(), 536870944, ""), 536871950);
    }

    public static void loadAnnotations() {
        AnnotationUtils.processAnnotations($annotation_data.v, t);
        // Annotations are applied before initialized is set, so any reader that sees initialized
        // true gets a fully annotated type.
        initialized = true;
        initializing = false;
    }
}
