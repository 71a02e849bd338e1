/*
 * Wraps the ClientConfiguration record type in a typedesc so that values of it can be
 * instantiated. v is the shared instance, and the two instantiate methods give either the zero
 * value or a new record filled from initial entries.
 */
package ballerina.mqtt._1.typedescs;

import ballerina.mqtt._1.types.record_types.ClientConfiguration;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BInitialValueEntry;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.TypedescValue;
import io.ballerina.runtime.internal.values.TypedescValueImpl;

public class $ClientConfiguration extends TypedescValueImpl implements TypedescValue {
    MapValue annotations;
    public static TypedescValue v = new $ClientConfiguration(ClientConfiguration.get());

    public $ClientConfiguration(Type type) {
        super(type);
    }

    public $ClientConfiguration(Type type, MapValue annotations) {
        super(type, annotations);
        this.annotations = annotations;
    }

    public Object instantiate() {
        return ClientConfiguration.get().getZeroValue();
    }

    @Override
    public Object instantiate(BInitialValueEntry[] bInitialValueEntries) {
        ballerina.mqtt._1.values.$ClientConfiguration rec = new ballerina.mqtt._1.values.$ClientConfiguration<>(this);
        // Entries are applied here, after construction, so the record exists with this typedesc
        // before any field is set.
        rec.populateInitialValues((BMapInitialValueEntry[]) bInitialValueEntries);
        return rec;
    }
}
