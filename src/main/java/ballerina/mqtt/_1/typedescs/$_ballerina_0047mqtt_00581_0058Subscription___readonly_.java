/*
 * Typedesc for the record type returned by
 * _ballerina_0047mqtt_00581_0058Subscription___readonly_.get(), pairing that type with value
 * creation. instantiate() hands back its zero value, and instantiate(entries) builds a new record
 * of the matching values class and populates it.
 */
package ballerina.mqtt._1.typedescs;

import ballerina.mqtt._1.types.record_types._ballerina_0047mqtt_00581_0058Subscription___readonly_;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BInitialValueEntry;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.TypedescValue;
import io.ballerina.runtime.internal.values.TypedescValueImpl;

public class $_ballerina_0047mqtt_00581_0058Subscription___readonly_ extends TypedescValueImpl implements TypedescValue {
    MapValue annotations;
    /**
     * Built once at class initialisation through the one-argument constructor, so this shared
     * instance has no annotations stored in its field.
     */
    public static TypedescValue v = new $_ballerina_0047mqtt_00581_0058Subscription___readonly_(_ballerina_0047mqtt_00581_0058Subscription___readonly_.get());

    public $_ballerina_0047mqtt_00581_0058Subscription___readonly_(Type type) {
        super(type);
    }

    public $_ballerina_0047mqtt_00581_0058Subscription___readonly_(Type type, MapValue annotations) {
        super(type, annotations);
        this.annotations = annotations;
    }

    public Object instantiate() {
        return _ballerina_0047mqtt_00581_0058Subscription___readonly_.get().getZeroValue();
    }

    @Override
    public Object instantiate(BInitialValueEntry[] bInitialValueEntries) {
        ballerina.mqtt._1.values.$_ballerina_0047mqtt_00581_0058Subscription___readonly_ rec = new ballerina.mqtt._1.values.$_ballerina_0047mqtt_00581_0058Subscription___readonly_<>(this);
        // The cast requires a BMapInitialValueEntry array at runtime; any other array type makes
        // it throw.
        rec.populateInitialValues((BMapInitialValueEntry[]) bInitialValueEntries);
        return rec;
    }
}
