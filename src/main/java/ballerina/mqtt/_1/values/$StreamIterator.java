/*
 * Wraps the client's incoming message stream. next and close guard on the isClosed flag, while
 * nextResult and closeStream hand the object itself to ClientActions. Calls arrive through call by
 * method name, and field access goes through get and set, which know only isClosed. Once close has
 * run, every later next or close returns an error value instead of reaching ClientActions.
 */
package ballerina.mqtt._1.values;

import ballerina.mqtt._1.$_init;
import ballerina.mqtt._1.constants.strings.s1;
import ballerina.mqtt._1.constants.strings.s2;
import ballerina.mqtt._1.constants.strings.s3;
import ballerina.mqtt._1.constants.type_ref_types.Message;
import ballerina.mqtt._1.constants.union_types.t5;
import ballerina.mqtt._1.types.record_types.$anonType$return$next$_0;
import ballerina.mqtt._1.types.record_types.ErrorDetails;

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
import io.ballerina.runtime.internal.values.SimpleValue;
import io.ballerina.stdlib.mqtt.client.ClientActions;

import java.util.concurrent.locks.ReentrantLock;

public class $StreamIterator extends AbstractObjectValue implements BObject {

    boolean isClosed;
    public ReentrantLock $lock = new ReentrantLock();

    public Object next(Strand $strand) {
        // A closed iterator returns, rather than throws, an error of the module's Error type with
        // an empty details record.
        if ((Boolean) this.get(s1.s)) {
            return new ErrorValue(ballerina.mqtt._1.constants.type_ref_types.Error.get(), s2.s, null,
                    new $ErrorDetails<>(ErrorDetails.get()));
        }
        Object message = this.call($strand, "nextResult", new Object[0]);
        // Only a Message is wrapped, into the one-field anonymous record a stream's next yields;
        // any other result from nextResult is returned unchanged.
        if (TypeChecker.checkIsType(message, Message.get())) {
            MapValue nextRecord = new $$anonType$return$next$_0<>($anonType$return$next$_0.get());
            nextRecord.put(s3.s, message);
            return nextRecord;
        }
        return message;
    }

    public Object close(Strand $strand) {
        // The flag is set before closeStream runs, so even if closeStream throws, a second close
        // returns the error rather than closing again.
        if (!(Boolean) this.get(s1.s)) {
            this.set(s1.s, true);
            this.call($strand, "closeStream", new Object[0]);
            return null;
        }
        return new ErrorValue(ballerina.mqtt._1.constants.type_ref_types.Error.get(), s2.s, null,
                new $ErrorDetails<>(ErrorDetails.get()));
    }

    public Object nextResult(Strand $strand) {
        Object retVal;

        try {
            var result = ClientActions.nextResult(
                    new BalEnvironment($strand, $_init.$currentModule, "nextResult", new Parameter[0]),
                    this);
            // Values already of a Ballerina kind pass through and any other Java object is wrapped
            // in a HandleValue, so the cast check against t5.get() sees a runtime value.
            retVal = result instanceof BError
                    || result instanceof Number
                    || result instanceof Boolean
                    || result instanceof SimpleValue
                    || result == null
                    || result instanceof BRefValue
                    ? result : new HandleValue(result);
            return TypeChecker.checkCast(retVal, t5.get());
        } catch (ErrorValue e) {
            throw e;
        } catch (StackOverflowError e) {
            throw ErrorUtils.trapError(e);
        } catch (Throwable e) {
            throw ErrorUtils.createInteropError(e);
        }
    }

    public Object closeStream(Strand $strand) {
        try {
            ClientActions.closeStream(this);
            return null;
        } catch (ErrorValue e) {
            throw e;
        } catch (StackOverflowError e) {
            throw ErrorUtils.trapError(e);
        } catch (Throwable e) {
            throw ErrorUtils.createInteropError(e);
        }
    }

    /**
     * Calls setOnInitialization directly, skipping the checkFieldUpdate that set runs first.
     */
    public Object $init$(Strand $strand) {
        this.setOnInitialization(s1.s, false);
        return null;
    }

    public $StreamIterator(Type type) {
        super(type);
    }

    /**
     * Dispatches by name to the five methods; any other name throws an ErrorValue naming it.
     */
    @Override
    public Object call(Strand strand, String methodName, Object[] args) {
        switch (methodName) {
            case "next":
                return next(strand);
            case "close":
                return close(strand);
            case "nextResult":
                return nextResult(strand);
            case "closeStream":
                return closeStream(strand);
            case "$init$":
                return $init$(strand);
            default:
                throw new ErrorValue(
                        StringUtils.fromString("No such method: " + methodName));
        }
    }

    /**
     * Only isClosed is a field; it is returned boxed, and any other key throws.
     */
    @Override
    public Object get(BString key) {
        switch (key.getValue()) {
            case "isClosed":
                return this.isClosed;
            default:
                throw new ErrorValue(
                        StringUtils.fromString("No such field: " + key.getValue()));
        }
    }

    @Override
    public void set(BString key, Object value) {
        checkFieldUpdate(key.getValue(), value);
        setOnInitialization(key, value);
    }

    public void setOnInitialization(BString key, Object value) {
        switch (key.getValue()) {
            case "isClosed":
                this.isClosed = (Boolean) value;
                break;
            default:
                throw new ErrorValue(
                        StringUtils.fromString("No such field: " + key.getValue()));
        }
    }
}
