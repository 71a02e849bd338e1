/*
 * Implements a runtime listener object whose methods are reached by name through call, which casts
 * the positional argument array and dispatches to a typed Java method. Construction runs $init$
 * into init, which turns the untyped subscriptions into a read-only array, stores it under the key
 * s0.s, and then calls externInit. start later reads that stored array back and hands it to
 * externStart. The extern-style methods forward to ListenerActions, wrap plain Java results as
 * handles, and turn thrown failures into runtime errors.
 */
package ballerina.mqtt._1.values;

import ballerina.lang_0046value._0.value;
import ballerina.mqtt._1.$_init;
import ballerina.mqtt._1.constants.strings.s0;
import ballerina.mqtt._1.constants.union_types.t0;
import ballerina.mqtt._1.utils;

import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BRefValue;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.BalEnvironment;
import io.ballerina.runtime.internal.TypeChecker;
import io.ballerina.runtime.internal.repository.RepositoryImpl;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.utils.ErrorUtils;
import io.ballerina.runtime.internal.values.AbstractObjectValue;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.HandleValue;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.MapValueImpl;
import io.ballerina.runtime.internal.values.SimpleValue;
import io.ballerina.stdlib.mqtt.listener.ListenerActions;

import java.util.concurrent.locks.ReentrantLock;

public class $Listener extends AbstractObjectValue implements BObject {

    /**
     * Written once by init through setOnInitialization; get and set reach it by the name
     * mqttSubscriptions, the only field name their switches accept.
     */
    ArrayValue mqttSubscriptions;
    public ReentrantLock $lock = new ReentrantLock();

    /**
     * Goes through call rather than calling externStart directly, so the by-name dispatch path is
     * used. The result is nil or an error; any other value fails the checked cast.
     */
    public Object start(Strand $strand) {
        Object result;
        // Reads back the array that init stored; externStart receives whatever this field holds at
        // the time of the call.
        ArrayValue subscriptions = (ArrayValue) this.get(s0.s);
        Object[] args = new Object[1];
        args[0] = subscriptions;
        result = this.call($strand, "externStart", args);
        // nil passes through, anything else must be an error
        result = result == null
                ? TypeChecker.checkCast(result, PredefinedTypes.TYPE_NULL)
                : (ErrorValue) TypeChecker.checkCast(result, PredefinedTypes.TYPE_ERROR);
        return result;
    }

    public Object gracefulStop(Strand $strand) {
        Object retVal;

        try {
            var result = ListenerActions.externGracefulStop(this);
            // Values the runtime already represents pass through unchanged: errors, numbers,
            // booleans, simple values, reference values and null. Any other Java object is wrapped
            // in a HandleValue and travels as an opaque handle. For example, a plain
            // java.lang.String result would become a handle, not a Ballerina string.
            retVal = result instanceof BError
                    || result instanceof Number
                    || result instanceof Boolean
                    || result instanceof SimpleValue
                    || result == null
                    || result instanceof BRefValue
                    ? result : new HandleValue(result);
            // Checks the result against the type returned by t0.get(); a value outside that type
            // makes the cast throw.
            return TypeChecker.checkCast(retVal, t0.get());
        } catch (ErrorValue e) {
            throw e;
        } catch (StackOverflowError e) {
            throw ErrorUtils.trapError(e);
        } catch (Throwable e) {
            throw ErrorUtils.createInteropError(e);
        }
    }

    public Object immediateStop(Strand $strand) {
        Object retVal;

        try {
            // Same result wrapping, type check and exception mapping as gracefulStop, but
            // forwarding to the immediate-stop action.
            var result = ListenerActions.externImmediateStop(this);
            retVal = result instanceof BError
                    || result instanceof Number
                    || result instanceof Boolean
                    || result instanceof SimpleValue
                    || result == null
                    || result instanceof BRefValue
                    ? result : new HandleValue(result);
            return TypeChecker.checkCast(retVal, t0.get());
        } catch (ErrorValue e) {
            throw e;
        } catch (StackOverflowError e) {
            throw ErrorUtils.trapError(e);
        } catch (Throwable e) {
            throw ErrorUtils.createInteropError(e);
        }
    }

    public Object attach(Strand $strand, BObject service, Object name) {
        Object retVal;

        try {
            // Unlike the other extern calls, this one also receives a BalEnvironment. It is built
            // from the current strand and module, named "attach", with an empty parameter list.
            var result = ListenerActions
                    .externAttach(
                            new BalEnvironment($strand, $_init.$currentModule,
                                    "attach", new Parameter[0]),
                            this, service, name);
            retVal = result instanceof BError
                    || result instanceof Number
                    || result instanceof Boolean
                    || result instanceof SimpleValue
                    || result == null
                    || result instanceof BRefValue
                    ? result : new HandleValue(result);
            return TypeChecker.checkCast(retVal, t0.get());
        } catch (ErrorValue e) {
            throw e;
        } catch (StackOverflowError e) {
            throw ErrorUtils.trapError(e);
        } catch (Throwable e) {
            throw ErrorUtils.createInteropError(e);
        }
    }

    public Object detach(Strand $strand, BObject service) {
        Object retVal;

        try {
            // Passes only the listener and the service; no name or environment is given to the
            // detach action.
            var result = ListenerActions.externDetach(this,
                    service);
            retVal = result instanceof BError
                    || result instanceof Number
                    || result instanceof Boolean
                    || result instanceof SimpleValue
                    || result == null
                    || result instanceof BRefValue
                    ? result : new HandleValue(result);
            return TypeChecker.checkCast(retVal, t0.get());
        } catch (ErrorValue e) {
            throw e;
        } catch (StackOverflowError e) {
            throw ErrorUtils.trapError(e);
        } catch (Throwable e) {
            throw ErrorUtils.createInteropError(e);
        }
    }

    public Object externInit(Strand $strand, BString url, BString clientId,
                             MapValue config) {
        Object retVal;

        try {
            // The configuration map is passed on as received; when reached through call it has
            // already been cast to MapValueImpl.
            var result = ListenerActions
                    .externInit(this, url, clientId, config);
            retVal = result instanceof BError
                    || result instanceof Number
                    || result instanceof Boolean
                    || result instanceof SimpleValue
                    || result == null
                    || result instanceof BRefValue
                    ? result : new HandleValue(result);
            return TypeChecker.checkCast(retVal, t0.get());
        } catch (ErrorValue e) {
            throw e;
        } catch (StackOverflowError e) {
            throw ErrorUtils.trapError(e);
        } catch (Throwable e) {
            throw ErrorUtils.createInteropError(e);
        }
    }

    public Object externStart(Strand $strand, ArrayValue topics) {
        Object retVal;

        try {
            // Receives the subscription array that start read from the stored field.
            var result = ListenerActions
                    .externStart(this, topics);
            retVal = result instanceof BError
                    || result instanceof Number
                    || result instanceof Boolean
                    || result instanceof SimpleValue
                    || result == null
                    || result instanceof BRefValue
                    ? result : new HandleValue(result);
            return TypeChecker.checkCast(retVal, t0.get());
        } catch (ErrorValue e) {
            throw e;
        } catch (StackOverflowError e) {
            throw ErrorUtils.trapError(e);
        } catch (Throwable e) {
            throw ErrorUtils.createInteropError(e);
        }
    }

    /**
     * Packs the four arguments in init's order and routes them through call, so init runs via the
     * same dispatcher. The nil-or-error result of init is returned unchanged.
     */
    public Object $init$(Strand $strand, BString url, BString clientId,
                         Object subscriptions, MapValue config) {
        Object[] args = new Object[4];
        args[0] = url;
        args[1] = clientId;
        args[2] = subscriptions;
        args[3] = config;
        return this.call($strand, "init", args);
    }

    public Object init(Strand $strand, BString url, BString clientId,
                       Object subscriptions, MapValue config) {
        Object result;
        ArrayValue readOnlySubscriptions;

        // The subscriptions arrive untyped. The processed value is cloned read-only before
        // storing, so later changes to the caller's value cannot reach the stored array.
        var processed = utils.processSubscriptions($strand, subscriptions);
        readOnlySubscriptions = (ArrayValue) value.cloneReadOnly($strand, processed);
        // Uses setOnInitialization, which writes the field without the checkFieldUpdate step that
        // set(BString, Object) performs.
        this.setOnInitialization(s0.s, readOnlySubscriptions);
        Object[] args = new Object[3];
        args[0] = url;
        args[1] = clientId;
        args[2] = config;
        // Runs only after the subscriptions are stored, so the field is already set even if
        // externInit returns an error.
        result = this.call($strand, "externInit", args);
        // nil passes through, anything else must be an error
        result = result == null
                ? TypeChecker.checkCast(result, PredefinedTypes.TYPE_NULL)
                : (ErrorValue) TypeChecker.checkCast(result, PredefinedTypes.TYPE_ERROR);
        return result;
    }

    public $Listener(Type type) {
        super(type);
    }

    /**
     * Arguments are cast by position. Too few arguments cause an index error, and a wrong argument
     * type causes a ClassCastException before the target method runs. An unknown name throws a "No
     * such method" error.
     */
    @Override
    public Object call(Strand strand, String methodName, Object[] args) {
        Object result;
        switch (methodName) {
            case "externInit":
                result = externInit(strand, (BString) args[0], (BString) args[1],
                        (MapValueImpl) args[2]);
                break;
            case "attach":
                result = attach(strand, (BObject) args[0], args[1]);
                // Registration runs only after attach has returned without throwing. An exception
                // from attach skips it.
                RepositoryImpl.addServiceListener(this, (BObject) args[0], args[1]);
                break;

            case "detach":
                result = detach(strand, (BObject) args[0]);
                break;
            case "externStart":
                result = externStart(strand, (ArrayValue) args[0]);
                break;
            case "init":
                result = init(strand, (BString) args[0], (BString) args[1],
                        args[2], (MapValueImpl) args[3]);
                break;
            case "start":
                result = start(strand);
                break;
            case "gracefulStop":
                result = gracefulStop(strand);
                break;
            case "immediateStop":
                result = immediateStop(strand);
                break;

            case "$init$":
                result = $init$(strand, (BString) args[0], (BString) args[1],
                        args[2], (MapValueImpl) args[3]);
                break;
            default:
                throw new ErrorValue(
                        StringUtils.fromString("No such method: " + methodName));
        }

        return result;
    }

    @Override
    public Object get(BString key) {
        // Unwraps the BString and delegates to the string-keyed lookup.
        return get(key.getValue());
    }

    public Object get(String fieldName) {
        Object result;
        switch (fieldName) {
            case "mqttSubscriptions":
                result = this.mqttSubscriptions;
                break;
            default:
                // Any name other than mqttSubscriptions, including "$lock", is rejected rather
                // than returning null.
                throw new ErrorValue(
                        StringUtils.fromString("No such field: " + fieldName));
        }

        return result;
    }

    @Override
    public void set(BString key, Object value) {
        String fieldName = key.getValue();
        // The inherited update check runs first, and the write happens only if it does not throw.
        checkFieldUpdate(fieldName, value);
        set(fieldName, key, value);
    }

    protected void set(String fieldName, BString key, Object value) {
        switch (fieldName) {
            case "mqttSubscriptions":
                // A value that is not an ArrayValue throws ClassCastException, and the field keeps
                // its old value.
                this.mqttSubscriptions = (ArrayValue) value;
                break;
            default:
                throw new ErrorValue(
                        StringUtils.fromString("No such field: " + fieldName));
        }

    }

    public void setOnInitialization(BString key, Object value) {
        set(key.getValue(), key, value);
    }
}
