/*
 * Connects the ListenerConfiguration record type with a typedesc. The shared v uses the plain
 * constructor. Callers get the type's zero value from instantiate() or a record populated from
 * BMapInitialValueEntry items from instantiate(entries).
 */
package ballerina.mqtt._1.typedescs;

import ballerina.mqtt._1.types.record_types.ListenerConfiguration;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BInitialValueEntry;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.TypedescValue;
import io.ballerina.runtime.internal.values.TypedescValueImpl;

public class $ListenerConfiguration extends TypedescValueImpl implements TypedescValue {
    MapValue annotations;
    public static TypedescValue v = new $ListenerConfiguration(ListenerConfiguration.get());

    public $ListenerConfiguration(Type type) {
        super(type);
    }

    public $ListenerConfiguration(Type type, MapValue annotations) {
        super(type, annotations);
        this.annotations = annotations;
    }

    /**
     * Looks up the type through ListenerConfiguration.get() on every call and returns its zero
     * value unchanged.
     */
    public Object instantiate() {
        return ListenerConfiguration.get().getZeroValue();
    }

    @Override
    public Object instantiate(BInitialValueEntry[] bInitialValueEntries) {
        ballerina.mqtt._1.values.$ListenerConfiguration rec = new ballerina.mqtt._1.values.$ListenerConfiguration<>(this);
        // Fields come from the entries only after the record is built with this typedesc.
        rec.populateInitialValues((BMapInitialValueEntry[]) bInitialValueEntries);
        return rec;
    }
}
