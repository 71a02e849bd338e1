/*
 * Typedesc holder for the ConnectionConfiguration record type. Its static v is the instance to
 * share. instantiate with no arguments defers to the type's zero value, and instantiate with
 * entries creates and populates a new record value.
 */
package ballerina.mqtt._1.typedescs;

import ballerina.mqtt._1.types.record_types.ConnectionConfiguration;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BInitialValueEntry;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.TypedescValue;
import io.ballerina.runtime.internal.values.TypedescValueImpl;

public class $ConnectionConfiguration extends TypedescValueImpl implements TypedescValue {
    MapValue annotations;
    public static TypedescValue v = new $ConnectionConfiguration(ConnectionConfiguration.get());

    public $ConnectionConfiguration(Type type) {
        super(type);
    }

    /**
     * The annotations map goes both to the superclass and into the package-visible field here;
     * with the one-argument constructor the field remains null.
     */
    public $ConnectionConfiguration(Type type, MapValue annotations) {
        super(type, annotations);
        this.annotations = annotations;
    }

    public Object instantiate() {
        return ConnectionConfiguration.get().getZeroValue();
    }

    @Override
    public Object instantiate(BInitialValueEntry[] bInitialValueEntries) {
        ballerina.mqtt._1.values.$ConnectionConfiguration rec = new ballerina.mqtt._1.values.$ConnectionConfiguration<>(this);
        rec.populateInitialValues((BMapInitialValueEntry[]) bInitialValueEntries);
        return rec;
    }
}
