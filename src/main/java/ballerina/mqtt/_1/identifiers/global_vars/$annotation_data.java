/*
 * Provides one shared map whose values may be of any type, created once at class load.
 */
package ballerina.mqtt._1.identifiers.global_vars;

import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.internal.types.BMapType;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.TypedescValueImpl;

public class $annotation_data {

    /**
     * Instantiating a map typedesc with an empty entry array yields a map with no keys, and the
     * result is cast to MapValue.
     */
    public static MapValue v =
            (MapValue) new TypedescValueImpl(new BMapType(PredefinedTypes.TYPE_ANY, false))
                    .instantiate(new BMapInitialValueEntry[0]);

    private $annotation_data() {
    }

}
