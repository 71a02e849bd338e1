/*
 * Typedesc for the $anonType$return$next$_0 record type. The shared instance v wraps the type
 * returned by its get(), and both instantiate methods produce values of that type.
 */
package ballerina.mqtt._1.typedescs;

import ballerina.mqtt._1.types.record_types.$anonType$return$next$_0;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BInitialValueEntry;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.TypedescValue;
import io.ballerina.runtime.internal.values.TypedescValueImpl;

public class $$anonType$return$next$_0 extends TypedescValueImpl implements TypedescValue {
    MapValue annotations;
    public static TypedescValue v = new $$anonType$return$next$_0($anonType$return$next$_0.get());

    public $$anonType$return$next$_0(Type type) {
        super(type);
    }

    /**
     * Only this constructor sets the local annotations field, and it keeps the same map it hands
     * to the superclass.
     */
    public $$anonType$return$next$_0(Type type, MapValue annotations) {
        super(type, annotations);
        this.annotations = annotations;
    }

    public Object instantiate() {
        return $anonType$return$next$_0.get().getZeroValue();
    }

    @Override
    public Object instantiate(BInitialValueEntry[] bInitialValueEntries) {
        // A new record is made on each call, so two calls never share a value.
        ballerina.mqtt._1.values.$$anonType$return$next$_0 rec = new ballerina.mqtt._1.values.$$anonType$return$next$_0<>(this);
        rec.populateInitialValues((BMapInitialValueEntry[]) bInitialValueEntries);
        return rec;
    }
}
