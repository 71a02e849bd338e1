/*
 * Boots and stops a module inside the Ballerina runtime. `main` checks Java compatibility, builds
 * a `BalRuntime`, loads configurable values and installs signal and shutdown hooks. It then runs
 * `$moduleExecute` on a scheduler worker, which calls `$moduleInit` and then `$moduleStart`. Each
 * of those walks a fixed list of dependency modules in order and returns the first non-null
 * result, so a failing dependency stops the chain before this module's own hook runs. Shutdown
 * goes through `$currentModuleStop`, which does a registry graceful stop and then `$moduleStop`,
 * and static counters and flags make repeated init, start and stop calls do their work only once.
 */
package ballerina.mqtt._1;

import ballerina.mqtt._1.constants.modules.m0;
import ballerina.mqtt._1.creators.errors;
import ballerina.mqtt._1.creators.function_calls;
import ballerina.mqtt._1.creators.objects;
import ballerina.mqtt._1.creators.records;
import ballerina.mqtt._1.types.anon_types;
import ballerina.mqtt._1.types.function_types;
import ballerina.mqtt._1.types.record_types_2;

import io.ballerina.runtime.api.types.FunctionType;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.api.types.RecordType;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.BalRuntime;
import io.ballerina.runtime.internal.configurable.providers.ConfigDetails;
import io.ballerina.runtime.internal.launch.LaunchUtils;
import io.ballerina.runtime.internal.lock.BLockStore;
import io.ballerina.runtime.internal.repository.RepositoryImpl;
import io.ballerina.runtime.internal.scheduling.RuntimeRegistry;
import io.ballerina.runtime.internal.scheduling.Scheduler;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.utils.CompatibilityChecker;
import io.ballerina.runtime.internal.utils.RuntimeUtils;
import io.ballerina.runtime.internal.values.FPValue;
import io.ballerina.runtime.internal.values.FutureValue;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.ValueCreator;

import java.util.HashMap;

/**
 * Registered with `ValueCreator` in `$currentModuleInit`, so the runtime can resolve this module's
 * types, records, objects, errors and functions by name. Each override delegates to one static
 * helper class without adding logic.
 */
public class $_init extends ValueCreator {

    public static BLockStore $lockStore = new BLockStore();
public static boolean $serviceEPAvailable = false;

/**
 * Set to true only by the start hook, and read by `$moduleStop` to decide whether the stop hook
 * runs, so a module whose start never ran is not stopped.
 */
public static boolean $moduleStartAttempted = false;

public static boolean $moduleStarted = false;
/**
 * Guards `$moduleStart` so only the first call walks the dependencies; later calls return null,
 * which callers treat as success.
 */
public static boolean $parentModuleStartAttempted = false;
/**
 * Reference count shared by init and stop. For example, with two importers the first `$moduleInit`
 * raises it to 1 and does the work, while the second raises it to 2 and returns. The first
 * `$moduleStop` then drops it to 1 and returns, and the second drops it to 0 and performs the
 * stop.
 */
public static int $noOfDependantModules = 0;
/**
 * Module identity passed to the repository registration, the `BalRuntime` constructor and
 * configurable initialisation in `main`.
 */
public static io.ballerina.runtime.api.Module $currentModule = m0.m0;

public $_init(BalRuntime runtime) {
            super(runtime);
        }

    @Override
    public Type getAnonType(int index, String modifiedNameHash) {
        return anon_types.getAnonType(index, modifiedNameHash);
    }

    @Override
    public RecordType getRecordType(String typeName) {
        return record_types_2.getRecordType(typeName);
    }

    @Override
    public FunctionType getFunctionType(String typeName) {
        return function_types.getFunctionType(typeName);
    }

    @Override
    public MapValue<String, Object> createRecordValue(String typeName) {
        return records.createRecordValue(typeName);
    }

    @Override
    public BObject createObjectValue(String typeName, Strand strand, Object[] args) {
        return objects.createObjectValue(typeName, strand, args);
    }

    @Override
    public BError createErrorValue(String typeName, BString message, BError cause, Object detailsValue
    ) {
        return errors.createErrorValue(typeName, message, cause, detailsValue);
    }

    @Override
    public Object call(Strand strand, String funcName, Object[] args) {
        return function_calls.call(strand, funcName, args);
    }

    /**
     * The steps are ordered. Configuration must be mapped into `$configEntries` before
     * configurable variables are initialised, and the runtime flags must be set before the worker
     * that runs init and start is scheduled.
     */
    public static void main(String[] args) { 
        try { 
            // Checks the running Java before any runtime state is created.
            CompatibilityChecker.verifyJavaCompatibility("25.0.4.1");
            RepositoryImpl.addBallerinaRuntimeInformation("/home/runner/work/ballerina-distribution/ballerina-distribution/ballerina/build/target/extracted-distributions/jballerina-tools-zip/jballerina-tools-2201.14.0", "2201.14.0", $currentModule, false);
            BalRuntime runtime = new BalRuntime($currentModule);
            Scheduler scheduler = runtime.scheduler;
            // Filled by `$configureInit` from the command-line arguments, config paths and config
            // content, then read by `initConfigurableVariables`, so these two calls must stay in
            // this order and share the same map.
            HashMap $configEntries = new HashMap<>();
            ConfigDetails configDetails = LaunchUtils.getConfigurationDetails();
            $configurationMapper.$configureInit($configEntries, args, configDetails.paths, configDetails.configContent, runtime);
            LaunchUtils.initConfigurableVariables($currentModule, $configEntries, args, configDetails.paths, configDetails.configContent);
            LaunchUtils.startTrapSignalHandler();
            // The shutdown hook is built on this runtime, so a JVM shutdown can reach the
            // runtime's stop handling.
            Runtime.getRuntime().addShutdownHook(new $_init$SignalListener(runtime));
            runtime.moduleInitialized = true;
            runtime.moduleStarted = true;
            // Runs `$moduleExecute` as a non-isolated worker named "main". The one-slot argument
            // array receives the strand that `$lambda$$moduleExecute$` reads from index 0.
            FutureValue mainFuture = scheduler.startNonIsolatedWorker(new FPValue($_init::$lambda$$moduleExecute$, null, "$lambda$$moduleExecute$", false), null, PredefinedTypes.TYPE_ANY, "main", null, new Object[1]);
            RuntimeUtils.handleFutureAndExit(mainFuture);
            // Waiting on listeners happens only after the init and start future has been handled;
            // the process then exits with status 0.
            runtime.waitOnListeners(false);
            Runtime.getRuntime().exit(0);
        } catch (Error bErr) {
            RuntimeUtils.handleThrowable(bErr);
        }
    }

    /**
     * Adapter matching the closure signature `FPValue` expects: index 0 of the argument array
     * holds the strand.
     */
    public static Object $lambda$$moduleExecute$(Object[] $closureArgs) {
        Strand strand = (Strand) $closureArgs[0];
        return $moduleExecute(strand);
    }

    /**
     * Same adapter shape, used by `$moduleStop` to run this module's stop hook on a worker.
     */
    public static Object $lambda$$gen$ballerina_0047mqtt_00581_0046_0046_0060stop_0062(Object[] $closureArgs) {
        Strand $strand = (Strand) $closureArgs[0];
        return $gen$_0046_0060stop_0062_2($strand);
    }

    public static void $currentModuleInit(BalRuntime runtime) {
        // Registers a new instance under org "ballerina", name "mqtt" and version "1", binding it
        // to the given runtime.
        ValueCreator.addValueCreator("ballerina", "mqtt", "1", false, new $_init(runtime));
    }

    /**
     * Does the registry's graceful stop first and waits on it through `handleFuture`, then passes
     * that future to `$moduleStop` for this module and its dependencies.
     */
    public static void $currentModuleStop(BalRuntime runtime) {
        Scheduler scheduler = runtime.scheduler;
        // slot 0 is filled with the strand by the scheduler
        Object[] stopArgs = new Object[2];
        // Slot 1 carries the registry, which `$lambda$stopdynamic` casts back from the closure
        // arguments.
        stopArgs[1] = runtime.runtimeRegistry;
        FutureValue stopFunctionFuture = scheduler.startIsolatedWorker(new FPValue($_init::$lambda$stopdynamic, null, "$lambda$stopdynamic", false), null, PredefinedTypes.TYPE_NULL, "stop", null, stopArgs);
        RuntimeUtils.handleFuture(stopFunctionFuture);
        $moduleStop(scheduler, stopFunctionFuture);
    
    }

    /**
     * Runs on an isolated worker and always returns null once `gracefulStop` has returned.
     */
    public static Object $lambda$stopdynamic(Object[] $closureArgs) {
        Strand $strand = (Strand) $closureArgs[0];
        RuntimeRegistry runtimeRegistry = (RuntimeRegistry) $closureArgs[1];
        runtimeRegistry.gracefulStop($strand);
    
        return null;
    }

    /**
     * Called when loading debug points.
     *
     */ 
    public static void loadDebugVariables() {
        $global_vars.loadDebugVariables();
        $constants.loadDebugVariables();
    }

    /**
     * The counter is decremented first, and the method returns while other dependants remain. So
     * only the call that brings it to 0 or below runs the stop hook and cascades to the
     * dependencies.
     */
    public static void $moduleStop(Scheduler scheduler, FutureValue stopFuture
    ) {
        --$noOfDependantModules;
        if ($noOfDependantModules > 0) {
            return;
        }
    
        if ($moduleStartAttempted) {
            // Replaces the incoming future, so the dependencies below receive this module's
            // stop-hook future when start was attempted and the caller's future otherwise.
            stopFuture = scheduler.startIsolatedWorker(new FPValue($_init::$lambda$$gen$ballerina_0047mqtt_00581_0046_0046_0060stop_0062, null, "$lambda$$gen$ballerina&0047mqtt&00581&0046&0046&0060stop&0062", false), null, PredefinedTypes.TYPE_NULL, "stop", null, new Object[1]);
            RuntimeUtils.handleFuture(stopFuture);
        }
        // Dependencies are stopped after this module, in the same order that `$moduleInit`
        // initialises them.
        ballerina.lang_0046annotations._0.$_init.$moduleStop(scheduler, stopFuture);
        ballerina.jballerina_0046java._0.$_init.$moduleStop(scheduler, stopFuture);
        ballerina.lang_0046__internal._0.$_init.$moduleStop(scheduler, stopFuture);
        ballerina.lang_0046array._0.$_init.$moduleStop(scheduler, stopFuture);
        ballerina.lang_0046decimal._0.$_init.$moduleStop(scheduler, stopFuture);
        ballerina.lang_0046value._0.$_init.$moduleStop(scheduler, stopFuture);
        ballerina.lang_0046error._0.$_init.$moduleStop(scheduler, stopFuture);
        ballerina.lang_0046float._0.$_init.$moduleStop(scheduler, stopFuture);
        ballerina.lang_0046function._0.$_init.$moduleStop(scheduler, stopFuture);
        ballerina.lang_0046future._0.$_init.$moduleStop(scheduler, stopFuture);
        ballerina.lang_0046int._0.$_init.$moduleStop(scheduler, stopFuture);
        ballerina.lang_0046map._0.$_init.$moduleStop(scheduler, stopFuture);
        ballerina.lang_0046object._0.$_init.$moduleStop(scheduler, stopFuture);
        ballerina.lang_0046stream._0.$_init.$moduleStop(scheduler, stopFuture);
        ballerina.lang_0046regexp._0.$_init.$moduleStop(scheduler, stopFuture);
        ballerina.lang_0046string._0.$_init.$moduleStop(scheduler, stopFuture);
        ballerina.lang_0046table._0.$_init.$moduleStop(scheduler, stopFuture);
        ballerina.lang_0046xml._0.$_init.$moduleStop(scheduler, stopFuture);
        ballerina.lang_0046typedesc._0.$_init.$moduleStop(scheduler, stopFuture);
        ballerina.lang_0046boolean._0.$_init.$moduleStop(scheduler, stopFuture);
        ballerina.lang_0046query._0.$_init.$moduleStop(scheduler, stopFuture);
        ballerina.lang_0046transaction._0.$_init.$moduleStop(scheduler, stopFuture);
        ballerina.crypto._2.$_init.$moduleStop(scheduler, stopFuture);
    }

    /**
     * This module's own init hook, delegating to `init.init` on the same strand.
     */
    public static Object $gen$_0046_0060init_0062_2(Strand $strand
    ) {
        return init.init($strand);
    }

    /**
     * Marks the module as started and returns null, which `$moduleStart` and `$moduleExecute`
     * treat as success.
     */
    public static Object $gen$_0046_0060start_0062_2(Strand $strand
    ) {
        $moduleStartAttempted = true;
        $moduleStarted = true;
        return null;
    }

    /**
     * Stop hook with no work of its own; it returns null.
     */
    public static Object $gen$_0046_0060stop_0062_2(Strand $strand
    ) {
        return null;
    }

    /**
     * Initialises dependencies and then this module. The counter is bumped before the check, so
     * only the call that makes it exactly 1 proceeds, and every other call returns null.
     */
    public static Object $moduleInit(Strand $strand
    ) {
        Object result; 
        ++$noOfDependantModules;
        if ($noOfDependantModules != 1) {
            return null;
        }
    
        ballerina.lang_0046annotations._0.$_init.$moduleInit($strand);
        // From here, each dependency's result is checked, and the first non-null value is returned
        // unchanged. For example, if lang.value returns an error, lang.float through crypto and
        // this module's own init never run.
        result = ballerina.jballerina_0046java._0.$_init.$moduleInit($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046__internal._0.$_init.$moduleInit($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046array._0.$_init.$moduleInit($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046decimal._0.$_init.$moduleInit($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046value._0.$_init.$moduleInit($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046error._0.$_init.$moduleInit($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046float._0.$_init.$moduleInit($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046function._0.$_init.$moduleInit($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046future._0.$_init.$moduleInit($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046int._0.$_init.$moduleInit($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046map._0.$_init.$moduleInit($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046object._0.$_init.$moduleInit($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046stream._0.$_init.$moduleInit($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046regexp._0.$_init.$moduleInit($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046string._0.$_init.$moduleInit($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046table._0.$_init.$moduleInit($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046xml._0.$_init.$moduleInit($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046typedesc._0.$_init.$moduleInit($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046boolean._0.$_init.$moduleInit($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046query._0.$_init.$moduleInit($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046transaction._0.$_init.$moduleInit($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.crypto._2.$_init.$moduleInit($strand);
        if (result != null) {
            return result;
        }
        // Runs only after every checked dependency returned null, and its result becomes the
        // result of the whole init.
        result = $gen$_0046_0060init_0062_2($strand);
        return result;
    }

    /**
     * The guard flag is set before any dependency starts, so if a dependency returns a non-null
     * result, a later call does not retry the start; it returns null.
     */
    public static Object $moduleStart(Strand $strand
    ) {
        Object result; 
    
        if ($parentModuleStartAttempted) {
            return null;
        }
        $parentModuleStartAttempted = true;
    
        ballerina.lang_0046annotations._0.$_init.$moduleStart($strand);
        // As in `$moduleInit`, the first non-null dependency result is returned, and the remaining
        // dependencies and this module's start hook are skipped.
        result = ballerina.jballerina_0046java._0.$_init.$moduleStart($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046__internal._0.$_init.$moduleStart($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046array._0.$_init.$moduleStart($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046decimal._0.$_init.$moduleStart($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046value._0.$_init.$moduleStart($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046error._0.$_init.$moduleStart($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046float._0.$_init.$moduleStart($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046function._0.$_init.$moduleStart($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046future._0.$_init.$moduleStart($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046int._0.$_init.$moduleStart($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046map._0.$_init.$moduleStart($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046object._0.$_init.$moduleStart($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046stream._0.$_init.$moduleStart($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046regexp._0.$_init.$moduleStart($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046string._0.$_init.$moduleStart($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046table._0.$_init.$moduleStart($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046xml._0.$_init.$moduleStart($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046typedesc._0.$_init.$moduleStart($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046boolean._0.$_init.$moduleStart($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046query._0.$_init.$moduleStart($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.lang_0046transaction._0.$_init.$moduleStart($strand);
        if (result != null) {
            return result;
        }
        result = ballerina.crypto._2.$_init.$moduleStart($strand);
        if (result != null) {
            return result;
        }
        // This module's start hook runs last, after every checked dependency has started.
        result = $gen$_0046_0060start_0062_2($strand);
        return result;
    }

    /**
     * Entry run by the "main" worker: init first, then start.
     */
    public static Object $moduleExecute(Strand $strand
    ) {
        Object result; 
        result = $moduleInit($strand);
        // A non-null init result is returned as is, so start is never attempted after a failed
        // init.
        if (result != null) {
            return result;
        }
        result = $moduleStart($strand);
        return result;
    }

}
