/*
 * Describes the MQTT Client object type. The first get() completes the BClientType from the static
 * block under the global type-initialising lock. It sets an empty field map and both the generated
 * $init$ and init, each taking serverUri, clientId and a ClientConfiguration. It also sets no
 * resource methods and fourteen methods, then registers annotation loading. Seven are remote:
 * publish, subscribe, receive, close, isConnected, disconnect and reconnect. Seven are plain
 * methods prefixed extern, one each for init and for every remote method except receive. Two
 * volatile flags, initialized and initializing, steer later calls and re-entrant calls during
 * setup.
 */
package ballerina.mqtt._1.types.object_types;

import ballerina.mqtt._1.constants.modules.m0;
import ballerina.mqtt._1.constants.type_ref_types.ClientConfiguration;
import ballerina.mqtt._1.constants.type_ref_types.Message;
import ballerina.mqtt._1.constants.union_types.t0;
import ballerina.mqtt._1.constants.union_types.t10;
import ballerina.mqtt._1.constants.union_types.t2;
import ballerina.mqtt._1.constants.union_types.t3;
import ballerina.mqtt._1.constants.union_types.t4;
import ballerina.mqtt._1.constants.union_types.t9;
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
import io.ballerina.runtime.internal.types.BStreamType;
import io.ballerina.runtime.internal.types.BTypedescType;
import io.ballerina.runtime.internal.utils.AnnotationUtils;

import java.util.LinkedHashMap;

public class Client {
    private static volatile boolean initialized = false;
    private static volatile boolean initializing = false;

    private Client() {

    }

    public static final BObjectType t;

    static {
        t = new BClientType("Client", m0.m0, 805371905L);
    }

    public static BObjectType get() {
        // This fast path takes no lock. Because initialized is volatile, its write in
        // loadAnnotations becomes visible to other threads.
        if (initialized) return t;
        // Only the thread inside setup passes this test, and it receives the partly built type.
        // Every other thread falls through and waits on the lock.
        if (initializing && TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            return t;
        }
        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            // Rechecked under the lock so that a thread which waited while another finished setup
            // does not rebuild the fields and methods.
            if (initialized) return t;
            initializing = true;
            t.setFields(new LinkedHashMap<>());
            // $init$ and init share one parameter list and the t0 return type. They differ only in
            // their names and in the final int passed, 9 versus 536870921.
            t.setGeneratedInitMethod(new BMethodType("$init$", m0.m0, t, new BFunctionType(m0.m0 , new Parameter[]{new Parameter("serverUri", false, null, PredefinedTypes.TYPE_STRING), new Parameter("clientId", false, null, PredefinedTypes.TYPE_STRING), new Parameter("config", false, null, ClientConfiguration.get())}, null, t0.get(), 536870944L, ""), 9));
            t.setInitMethod(new BMethodType("init", m0.m0, t, new BFunctionType(m0.m0 , new Parameter[]{new Parameter("serverUri", false, null, PredefinedTypes.TYPE_STRING), new Parameter("clientId", false, null, PredefinedTypes.TYPE_STRING), new Parameter("config", false, null, ClientConfiguration.get())}, null, t0.get(), 536870944L, ""), 536870921));
            ((BClientType) t).setResourceMethods(new ResourceMethodType[0]);
            // Sized to the fourteen slots filled by $populateClient$attachedFunctions0. Adding a
            // method means growing both together, since an unfilled slot stays null and an extra
            // assignment overruns the array.
            BMethodType[] methods = new BMethodType[14];
            $populateClient$attachedFunctions0(methods);
            t.setMethods(methods);
            TypeInitializer.loadTypeAnnotations(Client::loadAnnotations);
            return t;
        } finally {
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
    }

    public static void $populateClient$attachedFunctions0(BMethodType[] methods) {
        methods[0] = new BRemoteMethodType("publish", m0.m0, t, new BFunctionType(m0.m0, new Parameter[]{new Parameter("topic", false, null, PredefinedTypes.TYPE_STRING), new Parameter("message", false, null, Message.get())}, null, t3.get(), 536870944L, ""), 536903693);
        methods[1] = new BRemoteMethodType("subscribe", m0.m0, t, new BFunctionType(m0.m0, new Parameter[]{new Parameter("subscriptions", false, null, t9.get())}, null, t0.get(), 536870944L, ""), 536903693);
        // receive's single parameter T is built with true and the name "$Client_Client_receive_T",
        // which is also a key that function_types resolves. Its type is a typedesc of a stream of
        // Message with t2 as the stream's second type, and the method returns t10. Its final int,
        // 536903695, matches Caller's remote methods rather than the 536903693 used by the other
        // remote methods here.
        methods[2] = new BRemoteMethodType("receive", m0.m0, t, new BFunctionType(m0.m0, new Parameter[]{new Parameter("T", true, "$Client_Client_receive_T", new BTypedescType(new BStreamType(Message.get(), t2.get())))}, null, t10.get(), 536870944L, ""), 536903695);
        methods[3] = new BRemoteMethodType("close", m0.m0, t, new BFunctionType(m0.m0 , new Parameter[0], null, t0.get(), 536870944L, ""), 536903693);
        methods[4] = new BRemoteMethodType("isConnected", m0.m0, t, new BFunctionType(m0.m0 , new Parameter[0], null, t4.get(), 536870944L, ""), 536903693);
        methods[5] = new BRemoteMethodType("disconnect", m0.m0, t, new BFunctionType(m0.m0 , new Parameter[0], null, t0.get(), 536870944L, ""), 536903693);
        methods[6] = new BRemoteMethodType("reconnect", m0.m0, t, new BFunctionType(m0.m0 , new Parameter[0], null, t0.get(), 536870944L, ""), 536903693);
        methods[7] = new BMethodType("externInit", m0.m0, t, new BFunctionType(m0.m0, new Parameter[]{new Parameter("serverUri", false, null, PredefinedTypes.TYPE_STRING), new Parameter("clientId", false, null, PredefinedTypes.TYPE_STRING), new Parameter("config", false, null, ClientConfiguration.get())}, null, t0.get(), 536870944L, ""), 536871950);
        methods[8] = new BMethodType("externPublish", m0.m0, t, new BFunctionType(m0.m0, new Parameter[]{new Parameter("topic", false, null, PredefinedTypes.TYPE_STRING), new Parameter("message", false, null, Message.get())}, null, t3.get(), 536870944L, ""), 536871950);
        // externSubscribe takes the array type from constants.array_types, while subscribe takes
        // the t9 union, so the two signatures differ. The array type is named in full because the
        // imported union t0 already uses the simple name t0.
        methods[9] = new BMethodType("externSubscribe", m0.m0, t, new BFunctionType(m0.m0, new Parameter[]{new Parameter("subscriptions", false, null, ballerina.mqtt._1.constants.array_types.t0.t)}, null, t0.get(), 536870944L, ""), 536871950);
        methods[10] = new BMethodType("externClose", m0.m0, t, new BFunctionType(m0.m0 , new Parameter[0], null, t0.get(), 536870944L, ""), 536871950);
        methods[11] = new BMethodType("externIsConnected", m0.m0, t, new BFunctionType(m0.m0 , new Parameter[0], null, t4.get(), 536870944L, ""), 536871950);
        methods[12] = new BMethodType("externDisconnect", m0.m0, t, new BFunctionType(m0.m0 , new Parameter[0], null, t0.get(), 536870944L, ""), 536871950);
        methods[13] = new BMethodType("externReconnect", m0.m0, t, new BFunctionType(m0.m0 , new Parameter[0], null, t0.get(), 536870944L, ""), 536871950);
    }

    /**
     * Runs as the callback registered in get(). It flips the flags only after annotations are
     * processed, so a half-annotated type is never reported as ready.
     */
    public static void loadAnnotations() {
        AnnotationUtils.processAnnotations($annotation_data.v, t);
        initialized = true;
        initializing = false;
    }
}
