/*
 * Ties the record type from $anonType$protocol$SecureSocket$_0.get() to a typedesc value through
 * which the runtime makes values of that record. The no-argument instantiate gives the type's zero
 * value. The entry-array form builds a fresh record value bound to this typedesc and fills it.
 */
package ballerina.mqtt._1.typedescs;

import ballerina.mqtt._1.types.record_types.$anonType$protocol$SecureSocket$_0;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BInitialValueEntry;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.TypedescValue;
import io.ballerina.runtime.internal.values.TypedescValueImpl;

public class $$anonType$protocol$SecureSocket$_0 extends TypedescValueImpl implements TypedescValue {
    MapValue annotations;
    /**
     * Built once when the class is initialised, using the one-argument constructor, so its
     * annotations field stays null.
     */
    public static TypedescValue v = new $$anonType$protocol$SecureSocket$_0($anonType$protocol$SecureSocket$_0.get());

    public $$anonType$protocol$SecureSocket$_0(Type type) {
        super(type);
    }

    public $$anonType$protocol$SecureSocket$_0(Type type, MapValue annotations) {
        super(type, annotations);
        this.annotations = annotations;
    }

    public Object instantiate() {
        return $anonType$protocol$SecureSocket$_0.get().getZeroValue();
    }

    @Override
    public Object instantiate(BInitialValueEntry[] bInitialValueEntries) {
        ballerina.mqtt._1.values.$$anonType$protocol$SecureSocket$_0 rec = new ballerina.mqtt._1.values.$$anonType$protocol$SecureSocket$_0<>(this);
        rec.populateInitialValues((BMapInitialValueEntry[]) bInitialValueEntries);
        return rec;
    }
}
