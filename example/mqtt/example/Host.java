package mqtt.example;

import ballerina.mqtt._1.$_init;
import ballerina.mqtt._1.$_init$SignalListener;

import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BMap;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.BalRuntime;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BFunctionType;
import io.ballerina.runtime.internal.types.BMethodType;
import io.ballerina.runtime.internal.types.BRemoteMethodType;
import io.ballerina.runtime.internal.types.BServiceType;
import io.ballerina.runtime.internal.values.AbstractObjectValue;
import io.ballerina.runtime.internal.values.FPValue;
import io.ballerina.runtime.internal.values.ValueCreator;

import java.util.Map;
import java.util.function.Function;

/**
 * The host's part of a Ballerina program that uses ballerina/mqtt: it starts the module as the Ballerina runtime
 * does, runs calls on strands, and makes values and services as a compiled program does.
 */
public final class Host {

    public final BalRuntime runtime;

    private Host(BalRuntime runtime) {
        this.runtime = runtime;
    }

    /** Registers the module with a new runtime, then initialises and starts it and its dependencies. */
    public static Host start() {
        // The module is registered with the runtime before its init runs, because the init is
        // given that runtime.
        BalRuntime runtime = new BalRuntime($_init.$currentModule);
        $_init.$currentModuleInit(runtime);
        // The hook stops the module when the JVM exits, including on System.exit or an interrupt
        // signal.
        Runtime.getRuntime().addShutdownHook(new $_init$SignalListener(runtime));
        Host host = new Host(runtime);
        // Module execution runs on a strand. An error it returns is thrown, so no Host is handed
        // out for a module that failed to start.
        if (host.run($_init::$moduleExecute) instanceof BError error) {
            throw error;
        }
        return host;
    }

    /** Runs a function on a new strand and waits for its result; a panic is thrown here. */
    public Object run(Function<Strand, Object> function) {
        // The wrapped function takes the strand from the first argument, and the one-slot array
        // leaves room for it. get() blocks until the result is ready.
        return runtime.scheduler.startNonIsolatedWorker(new FPValue(args -> function.apply((Strand) args[0]),
                null, "main", false), null, PredefinedTypes.TYPE_ANY, "main", null, new Object[1]).get();
    }

    public Object call(BObject object, String methodName, Object... args) {
        return run(strand -> object.call(strand, methodName, args));
    }

    /** Makes an object of the module (`new mqtt:Client(...)`); an error its init returns is thrown. */
    public BObject create(String objectName, Object... args) {
        // Object init code needs a strand, so it runs through run() like any other call.
        return (BObject) run(strand -> ValueCreator.getValueCreator($_init.$currentModule)
                .createObjectValue(objectName, strand, args));
    }

    /** Makes a record of the module with its default values, then sets the given fields, in pairs of name and value. */
    public static BMap<BString, Object> record(String recordName, Object... fields) {
        BMap<BString, Object> record = (BMap<BString, Object>) (BMap<?, ?>)
                ValueCreator.getValueCreator($_init.$currentModule).createRecordValue(recordName);
        // Fields come in name and value pairs. An odd count fails on the missing value, and a name
        // that is not a String fails its cast.
        for (int i = 0; i < fields.length; i += 2) {
            record.put(StringUtils.fromString((String) fields[i]), fields[i + 1]);
        }
        return record;
    }

    /** What a service's remote methods run: the method's name and arguments, on the strand that calls it. */
    public interface ServiceBody {
        Object apply(Strand strand, String methodName, Object[] args);
    }

    /** Makes a service object whose remote methods, with the given numbers of parameters, all run the body. */
    public static BObject service(Map<String, Integer> remoteMethods, ServiceBody body) {
        // Each parameter array holds only nulls. Its length gives the method's number of
        // arguments.
        BServiceType type = new BServiceType("Service", null, 0);
        type.setMethods(remoteMethods.entrySet().stream().map(method -> new BRemoteMethodType(method.getKey(), null,
                type, new BFunctionType(null, new Parameter[method.getValue()], null, PredefinedTypes.TYPE_ANY, 0,
                method.getKey()), 0)).toArray(BMethodType[]::new));
        // The service has no fields: every read gives null, and writes are dropped.
        return new AbstractObjectValue(type) {
            @Override
            public Object call(Strand strand, String funcName, Object... args) {
                // Every remote method lands here, so the body tells them apart by methodName.
                return body.apply(strand, funcName, args);
            }

            @Override
            public Object get(BString fieldName) {
                return null;
            }

            @Override
            public void set(BString fieldName, Object value) {
            }
        };
    }
}
