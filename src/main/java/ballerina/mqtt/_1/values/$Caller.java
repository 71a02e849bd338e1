/*
 * Backs a Ballerina object with two actions, complete and respond, each forwarding to a native
 * CallerActions method with a BalEnvironment built from the current strand and module. After the
 * native call, a Java result that is not an error, number, boolean, simple value, null or
 * Ballerina reference is wrapped in a HandleValue, and the result then goes through
 * TypeChecker.checkCast. Failures are mapped: ErrorValue passes through, stack overflow is
 * trapped, and any other throwable becomes an interop error. The call method dispatches by name,
 * and the object has no fields, so every field access raises an error.
 */
package ballerina.mqtt._1.values;

import ballerina.mqtt._1.$_init;
import ballerina.mqtt._1.constants.union_types.t0;

import io.ballerina.runtime.api.types.Parameter;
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
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.HandleValue;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.MapValueImpl;
import io.ballerina.runtime.internal.values.SimpleValue;
import io.ballerina.stdlib.mqtt.caller.CallerActions;

import java.util.concurrent.locks.ReentrantLock;

public class $Caller extends AbstractObjectValue implements BObject {

    /**
     * Public lock; no method in this class acquires it.
     */
    public ReentrantLock $lock = new ReentrantLock();

    public Object complete(Strand strand) {
        try {
            // The environment carries the strand, module and method name, with an empty Parameter
            // array.
            Object result = CallerActions.complete(new BalEnvironment(strand, $_init.$currentModule, "complete", new Parameter[0]), this);
            // Plain Java objects returned by the native call are wrapped as handles
            if (!(result instanceof BError) && !(result instanceof Number) && !(result instanceof Boolean) && !(result instanceof SimpleValue)) {
                // null and Ballerina reference values are already runtime values, so they are cast
                // without wrapping.
                if (result == null || result instanceof BRefValue) {
                    return TypeChecker.checkCast(result, t0.get());
                }

                result = new HandleValue(result);
            }

            return TypeChecker.checkCast(result, t0.get());
        } catch (ErrorValue error) {
            throw error;
        } catch (StackOverflowError error) {
            // Stack overflow is caught before Throwable so it is converted by trapError rather
            // than reported as an interop error.
            throw ErrorUtils.trapError(error);
        } catch (Throwable error) {
            throw ErrorUtils.createInteropError(error);
        }
    }

    public Object respond(Strand strand, MapValue response) {
        try {
            // Same wrapping and error mapping as complete; the response map is passed through to
            // the native call.
            Object result = CallerActions.respond(new BalEnvironment(strand, $_init.$currentModule, "respond", new Parameter[0]), this, response);
            // Plain Java objects returned by the native call are wrapped as handles
            if (!(result instanceof BError) && !(result instanceof Number) && !(result instanceof Boolean) && !(result instanceof SimpleValue)) {
                if (result == null || result instanceof BRefValue) {
                    return TypeChecker.checkCast(result, t0.get());
                }

                result = new HandleValue(result);
            }

            return TypeChecker.checkCast(result, t0.get());
        } catch (ErrorValue error) {
            throw error;
        } catch (StackOverflowError error) {
            throw ErrorUtils.trapError(error);
        } catch (Throwable error) {
            throw ErrorUtils.createInteropError(error);
        }
    }

    public Object $init$(Strand strand) {
        return null;
    }

    public $Caller(Type type) {
        super(type);
    }

    public Object call(Strand strand, String methodName, Object[] args) {
        switch (methodName) {
            case "complete":
                return this.complete(strand);
            case "respond":
                // args[0] must be a MapValueImpl; another type or an empty array throws before
                // respond runs.
                return this.respond(strand, (MapValueImpl) args[0]);
            case "$init$":
                // The init result is discarded and null is returned.
                this.$init$(strand);
                return null;
        }

        // Unknown method names raise an ErrorValue that names the method.
        throw new ErrorValue(StringUtils.fromString("No such method: ".concat(methodName)));
    }

    public Object get(BString fieldKey) {
        throw new ErrorValue(StringUtils.fromString("No such field: ".concat(fieldKey.getValue())));
    }

    public void set(BString fieldKey, Object value) {
        String fieldName = fieldKey.getValue();
        // If checkFieldUpdate throws, its error is seen instead of the missing-field error.
        this.checkFieldUpdate(fieldName, value);
        throw new ErrorValue(StringUtils.fromString("No such field: ".concat(fieldName)));
    }

    public void setOnInitialization(BString fieldKey, Object value) {
        throw new ErrorValue(StringUtils.fromString("No such field: ".concat(fieldKey.getValue())));
    }
}
