// Stand-in for the Ballerina runtime (not the runtime itself): an error type.
package io.ballerina.runtime.internal.types;

import io.ballerina.runtime.api.Module;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BError;

public class BErrorType extends BType {

    public BErrorType(String typeName, Module pkg) {
        super(typeName, pkg, BError.class);
    }

    /**
     * This stub keeps neither the detail type nor the type ids; the runtime's error type stores
     * both.
     */
    public void setDetailType(Type detailType) {
    }

    public void setTypeIdSet(BTypeIdSet typeIdSet) {
    }
}
