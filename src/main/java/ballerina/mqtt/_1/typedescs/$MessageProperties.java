/*
 * Lets the runtime produce MessageProperties values from a typedesc, either as the type's zero
 * value or as a new record populated from initial entries. v holds the instance built from
 * MessageProperties.get().
 */
package ballerina.mqtt._1.typedescs;

import ballerina.mqtt._1.types.record_types.MessageProperties;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BInitialValueEntry;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.TypedescValue;
import io.ballerina.runtime.internal.values.TypedescValueImpl;

public class $MessageProperties extends TypedescValueImpl implements TypedescValue {
    MapValue annotations;
    public static TypedescValue v = new $MessageProperties(MessageProperties.get());

    public $MessageProperties(Type type) {
        super(type);
    }

    /**
     * Keeps the annotations map in this class as well as passing it to TypedescValueImpl.
     */
    public $MessageProperties(Type type, MapValue annotations) {
        super(type, annotations);
        this.annotations = annotations;
    }

    public Object instantiate() {
        return MessageProperties.get().getZeroValue();
    }

    @Override
    public Object instantiate(BInitialValueEntry[] bInitialValueEntries) {
        // A new value is made per call, and the record receives this typedesc, which need not be
        // v.
        ballerina.mqtt._1.values.$MessageProperties rec = new ballerina.mqtt._1.values.$MessageProperties<>(this);
        rec.populateInitialValues((BMapInitialValueEntry[]) bInitialValueEntries);
        return rec;
    }
}
