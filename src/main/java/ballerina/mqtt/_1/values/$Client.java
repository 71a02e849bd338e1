/*
 * Backs a Ballerina MQTT client object in the Java runtime, turning each client operation into a
 * call on the native ClientActions methods. Each public operation except receive goes through
 * call, which dispatches by function name to an extern* method; receive calls ClientActions
 * directly. Each extern* method invokes ClientActions, wraps any result the runtime cannot hold in
 * a HandleValue, and cast-checks it against a declared type. The outer methods (subscribe, close,
 * disconnect, reconnect, init) then turn a non-null result into an error value and return null on
 * success. The object has no fields: get, set and setOnInitialization all throw.
 */
package ballerina.mqtt._1.values;

import ballerina.mqtt._1.$_init;
import ballerina.mqtt._1.constants.union_types.t0;
import ballerina.mqtt._1.constants.union_types.t1;
import ballerina.mqtt._1.constants.union_types.t3;
import ballerina.mqtt._1.constants.union_types.t4;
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
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.utils.ErrorUtils;
import io.ballerina.runtime.internal.values.AbstractObjectValue;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.HandleValue;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.MapValueImpl;
import io.ballerina.runtime.internal.values.SimpleValue;
import io.ballerina.runtime.internal.values.TypedescValue;
import io.ballerina.stdlib.mqtt.client.ClientActions;

import java.util.concurrent.locks.ReentrantLock;

public class $Client extends AbstractObjectValue implements BObject {

    public ReentrantLock $lock = new ReentrantLock();

    /**
     * Goes through call rather than invoking externPublish directly, so it uses the same
     * name-based dispatch as every other route, and the checked result is returned unchanged.
     */
    public Object publish(Strand strand, BString topic, MapValue content) {
        return this.call(strand, "externPublish", topic, content);
    }

    public Object subscribe(Strand strand, Object subscription) {
        // utils.processSubscriptions turns the caller's subscription argument into the topics
        // array that externSubscribe expects, and it runs before any native call.
        ArrayValue topics = utils.processSubscriptions(strand, subscription);
        Object externResult = this.call(strand, "externSubscribe", topics);
        Object subscribeResult;
        // A null result means success. Any other value is cast-checked as an error, so a non-error
        // value makes checkCast throw instead of being returned.
        if (externResult == null) {
            subscribeResult = null;
        } else {
            subscribeResult = (ErrorValue) TypeChecker.checkCast(externResult, PredefinedTypes.TYPE_ERROR);
        }
        return subscribeResult;
    }

    /**
     * Unlike the other operations, this does not go through call: it hands the typedesc straight
     * to the native receive and applies the same wrap, check and catch steps itself.
     */
    public Object receive(Strand strand, TypedescValue td) {
        try {
            Object retObj = ClientActions.externReceive(this, td);
            // Wrap plain Java objects in a handle value
            if (retObj instanceof BError || retObj instanceof Number || retObj instanceof Boolean || retObj instanceof SimpleValue || retObj instanceof BRefValue) {
                //no need to convert
            } else {
                // A value that is not already a runtime value, such as a plain Java object, is put
                // in a HandleValue so that checkCast against t1.get() receives something the
                // runtime can type.
                retObj = new HandleValue(retObj);
            }
            return TypeChecker.checkCast(retObj, t1.get());
        } catch (ErrorValue e) {
            throw e;
        } catch (StackOverflowError e) {
            throw ErrorUtils.trapError(e);
        } catch (Throwable e) {
            throw ErrorUtils.createInteropError(e);
        }
    }

    /**
     * Follows the same null-or-error rule as subscribe, applied to the result of externClose.
     */
    public Object close(Strand strand) {
        Object externResult = this.call(strand, "externClose");
        Object returnValue;
        if (externResult == null) {
            returnValue = null;
        } else {
            returnValue = (ErrorValue) TypeChecker.checkCast(externResult, PredefinedTypes.TYPE_ERROR);
        }
        return returnValue;
    }

    public Object isConnected(Strand strand) {
        // Nothing is converted here: the value was already checked against t4.get() inside
        // externIsConnected.
        return this.call(strand, "externIsConnected");
    }

    public Object disconnect(Strand strand) {
        Object externResult = this.call(strand, "externDisconnect");
        Object returnValue;
        if (externResult == null) {
            returnValue = null;
        } else {
            returnValue = (ErrorValue) TypeChecker.checkCast(externResult, PredefinedTypes.TYPE_ERROR);
        }
        return returnValue;
    }

    public Object reconnect(Strand strand) {
        Object externResult = this.call(strand, "externReconnect");
        Object reconnectResult;
        if (externResult == null) {
            reconnectResult = null;
        } else {
            reconnectResult = (ErrorValue) TypeChecker.checkCast(externResult, PredefinedTypes.TYPE_ERROR);
        }
        return reconnectResult;
    }

    public Object externInit(Strand strand, BString serviceUri, BString clientId, MapValue clientConfig) {
        try {
            // The returned value decides success: null passes straight through the wrap check, so
            // success stays null when checked against t0.get().
            Object retObj = ClientActions.externInit(this, serviceUri, clientId, clientConfig);
            // Wrap plain Java objects in a handle value
            if (retObj instanceof BError || retObj instanceof Number || retObj instanceof Boolean || retObj instanceof SimpleValue || retObj == null || retObj instanceof BRefValue) {
                //no need to convert
            } else {
                retObj = new HandleValue(retObj);
            }
            return TypeChecker.checkCast(retObj, t0.get());
        } catch (ErrorValue e) {
            throw e;
        } catch (StackOverflowError e) {
            throw ErrorUtils.trapError(e);
        } catch (Throwable e) {
            throw ErrorUtils.createInteropError(e);
        }
    }

    public Object externPublish(Strand strand, BString topic, MapValue content) {
        try {
            // Only this native call receives an environment, built from the current strand, the
            // module, the function name and an empty parameter list. The other extern* methods
            // pass just this object.
            Object retObj = ClientActions.externPublish(new BalEnvironment(strand,
                            $_init.$currentModule, "externPublish",
                            new Parameter[]{}), this, topic, content);
            // Wrap plain Java objects in a handle value
            if (retObj instanceof BError || retObj instanceof Number || retObj instanceof Boolean || retObj instanceof SimpleValue || retObj instanceof BRefValue) {
                //no need to convert
            } else {
                retObj = new HandleValue(retObj);
            }
            return TypeChecker.checkCast(retObj, t3.get());
        } catch (ErrorValue e) {
            throw e;
        } catch (StackOverflowError e) {
            throw ErrorUtils.trapError(e);
        } catch (Throwable e) {
            throw ErrorUtils.createInteropError(e);
        }
    }

    public Object externSubscribe(Strand strand, ArrayValue topics) {
        try {
            // Receives the topics array already produced by subscribe, and its result is checked
            // against the same t0.get() type as externInit.
            Object retObj = ClientActions.externSubscribe(this, topics);
            // Wrap plain Java objects in a handle value
            if (retObj instanceof BError || retObj instanceof Number || retObj instanceof Boolean || retObj instanceof SimpleValue || retObj == null || retObj instanceof BRefValue) {
                //no need to convert
            } else {
                retObj = new HandleValue(retObj);
            }
            return TypeChecker.checkCast(retObj, t0.get());
        } catch (ErrorValue e) {
            throw e;
        } catch (StackOverflowError e) {
            throw ErrorUtils.trapError(e);
        } catch (Throwable e) {
            throw ErrorUtils.createInteropError(e);
        }
    }

    public Object externClose(Strand strand) {
        try {
            Object retObj = ClientActions.externClose(this);
            // Wrap plain Java objects in a handle value
            if (retObj instanceof BError || retObj instanceof Number || retObj instanceof Boolean || retObj instanceof SimpleValue || retObj == null || retObj instanceof BRefValue) {
                //no need to convert
            } else {
                retObj = new HandleValue(retObj);
            }
            return TypeChecker.checkCast(retObj, t0.get());
        } catch (ErrorValue e) {
            throw e;
        } catch (StackOverflowError e) {
            throw ErrorUtils.trapError(e);
        } catch (Throwable e) {
            throw ErrorUtils.createInteropError(e);
        }
    }

    public Object externIsConnected(Strand strand) {
        try {
            // The result is checked against t4.get(), not t0.get(), and isConnected returns it
            // unchanged.
            Object retObj = ClientActions.externIsConnected(this);
            // Wrap plain Java objects in a handle value
            if (retObj instanceof BError || retObj instanceof Number || retObj instanceof Boolean || retObj instanceof SimpleValue || retObj instanceof BRefValue) {
                //no need to convert
            } else {
                retObj = new HandleValue(retObj);
            }
            return TypeChecker.checkCast(retObj, t4.get());
        } catch (ErrorValue e) {
            throw e;
        } catch (StackOverflowError e) {
            throw ErrorUtils.trapError(e);
        } catch (Throwable e) {
            throw ErrorUtils.createInteropError(e);
        }
    }

    public Object externDisconnect(Strand strand) {
        try {
            Object retObj = ClientActions.externDisconnect(this);
            // Wrap plain Java objects in a handle value
            if (retObj instanceof BError || retObj instanceof Number || retObj instanceof Boolean || retObj instanceof SimpleValue || retObj == null || retObj instanceof BRefValue) {
                //no need to convert
            } else {
                retObj = new HandleValue(retObj);
            }
            return TypeChecker.checkCast(retObj, t0.get());
        } catch (ErrorValue e) {
            throw e;
        } catch (StackOverflowError e) {
            throw ErrorUtils.trapError(e);
        } catch (Throwable e) {
            throw ErrorUtils.createInteropError(e);
        }
    }

    public Object externReconnect(Strand strand) {
        try {
            Object retObj = ClientActions.externReconnect(this);
            // Wrap plain Java objects in a handle value
            if (retObj instanceof BError || retObj instanceof Number || retObj instanceof Boolean || retObj instanceof SimpleValue || retObj == null || retObj instanceof BRefValue) {
                //no need to convert
            } else {
                retObj = new HandleValue(retObj);
            }
            return TypeChecker.checkCast(retObj, t0.get());
        } catch (ErrorValue e) {
            throw e;
        } catch (StackOverflowError e) {
            throw ErrorUtils.trapError(e);
        } catch (Throwable e) {
            throw ErrorUtils.createInteropError(e);
        }
    }

    /**
     * Construction chains through call twice: $init$ dispatches to init, which dispatches to
     * externInit, so each hop uses the same name switch.
     */
    public Object $init$(Strand strand, BString serviceUri, BString clientId, MapValue clientConfig) {
        return this.call(strand, "init", serviceUri, clientId, clientConfig);
    }

    public Object init(Strand strand, BString serviceUri, BString clientId, MapValue clientConfig) {
        // Returns null when the native init succeeds and otherwise the error value, after checking
        // it against the error type.
        Object externResult = this.call(strand, "externInit", serviceUri, clientId, clientConfig);
        Object initError;
        if (externResult == null) {
            initError = null;
        } else {
            initError = (ErrorValue) TypeChecker.checkCast(externResult, PredefinedTypes.TYPE_ERROR);
        }
        return initError;
    }

    public $Client(Type type) {
        super(type);
    }

    /**
     * Arguments are positional and cast without checks. Too few arguments throws
     * ArrayIndexOutOfBoundsException, and a wrong type throws ClassCastException. Map arguments
     * are cast to MapValueImpl even though the target methods accept MapValue.
     */
    @Override
    public Object call(Strand strand, String functionName, Object... args) {
        switch (functionName) {
            case "publish":
                return publish(strand, (BString) args[0], (MapValueImpl) args[1]);
            case "subscribe":
                return subscribe(strand, args[0]);
            case "receive":
                return receive(strand, (TypedescValue) args[0]);
            case "close":
                return close(strand);
            case "isConnected":
                return isConnected(strand);
            case "disconnect":
                return disconnect(strand);
            case "reconnect":
                return reconnect(strand);
            case "$init$":
                return $init$(strand, (BString) args[0], (BString) args[1], (MapValueImpl) args[2]);
            case "init":
                return init(strand, (BString) args[0], (BString) args[1], (MapValueImpl) args[2]);
            case "externInit":
                return externInit(strand, (BString) args[0], (BString) args[1], (MapValueImpl) args[2]);
            case "externPublish":
                return externPublish(strand, (BString) args[0], (MapValueImpl) args[1]);
            case "externSubscribe":
                return externSubscribe(strand, (ArrayValue) args[0]);
            case "externClose":
                return externClose(strand);
            case "externIsConnected":
                return externIsConnected(strand);
            case "externDisconnect":
                return externDisconnect(strand);
            case "externReconnect":
                return externReconnect(strand);
        }
        // Any name not in the switch, including a correctly spelled name with different case, ends
        // here as a Ballerina error rather than a Java exception.
        throw new ErrorValue(StringUtils.fromString("No such method: " + functionName));
    }

    @Override
    public Object get(BString fieldName) {
        // The object declares no fields, so every field name is rejected.
        throw new ErrorValue(StringUtils.fromString("No such field: " + fieldName.getValue()));
    }

    @Override
    public void set(BString fieldName, Object value) {
        String stringName = fieldName.getValue();
        // checkFieldUpdate runs before the no-such-field error, so any error it raises, for
        // example on a frozen value, is the one the caller sees.
        this.checkFieldUpdate(stringName, value);
        throw new ErrorValue(StringUtils.fromString("No such field: " + fieldName.getValue()));
    }

    public void setOnInitialization(BString fieldName, Object value) {
        // Initialisation also has no fields to set, so every name throws the same error as set.
        throw new ErrorValue(StringUtils.fromString("No such field: " + fieldName.getValue()));
    }
}
