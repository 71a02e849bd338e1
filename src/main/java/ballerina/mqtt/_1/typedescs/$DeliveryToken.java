/*
 * Makes DeliveryToken record values available through a typedesc. One path returns the zero value
 * of DeliveryToken.get(), and the other builds a record from initial entries.
 */
package ballerina.mqtt._1.typedescs;

import ballerina.mqtt._1.types.record_types.DeliveryToken;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BInitialValueEntry;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.TypedescValue;
import io.ballerina.runtime.internal.values.TypedescValueImpl;

public class $DeliveryToken extends TypedescValueImpl implements TypedescValue {
    MapValue annotations;
    /**
     * Static, so one instance is created when the class loads and reused by whoever reads v; it
     * carries no annotations.
     */
    public static TypedescValue v = new $DeliveryToken(DeliveryToken.get());

    public $DeliveryToken(Type type) {
        super(type);
    }

    public $DeliveryToken(Type type, MapValue annotations) {
        super(type, annotations);
        this.annotations = annotations;
    }

    public Object instantiate() {
        return DeliveryToken.get().getZeroValue();
    }

    @Override
    public Object instantiate(BInitialValueEntry[] bInitialValueEntries) {
        ballerina.mqtt._1.values.$DeliveryToken rec = new ballerina.mqtt._1.values.$DeliveryToken<>(this);
        // Passing an array whose runtime type is not BMapInitialValueEntry[] makes this cast
        // throw.
        rec.populateInitialValues((BMapInitialValueEntry[]) bInitialValueEntries);
        return rec;
    }
}
