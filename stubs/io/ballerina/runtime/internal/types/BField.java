// Stand-in for the Ballerina runtime (not the runtime itself): a field of a record or object type.
package io.ballerina.runtime.internal.types;

import io.ballerina.runtime.api.types.Field;
import io.ballerina.runtime.api.types.Type;

public class BField implements Field {

    /**
     * This stub keeps no type, name or flags, unlike the runtime's BField.
     */
    public BField(Type fieldType, String fieldName, long flags) {
    }
}
