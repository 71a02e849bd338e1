/*
 * Associates the WillDetails record type with a typedesc from which WillDetails values are made,
 * either as the zero value or as a new record filled from initial entries.
 */
package ballerina.mqtt._1.typedescs;

import ballerina.mqtt._1.types.record_types.WillDetails;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BInitialValueEntry;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.TypedescValue;
import io.ballerina.runtime.internal.values.TypedescValueImpl;

public class $WillDetails extends TypedescValueImpl implements TypedescValue {
    MapValue annotations;
    public static TypedescValue v = new $WillDetails(WillDetails.get());

    public $WillDetails(Type type) {
        super(type);
    }

    /**
     * The only constructor that assigns the annotations field; the map is also handed to the
     * superclass.
     */
    public $WillDetails(Type type, MapValue annotations) {
        super(type, annotations);
        this.annotations = annotations;
    }

    public Object instantiate() {
        return WillDetails.get().getZeroValue();
    }

    @Override
    public Object instantiate(BInitialValueEntry[] bInitialValueEntries) {
        // Each call returns a distinct record, bound to whichever instance is called.
        ballerina.mqtt._1.values.$WillDetails rec = new ballerina.mqtt._1.values.$WillDetails<>(this);
        rec.populateInitialValues((BMapInitialValueEntry[]) bInitialValueEntries);
        return rec;
    }
}
