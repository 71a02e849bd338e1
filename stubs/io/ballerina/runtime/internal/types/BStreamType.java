// Stand-in for the Ballerina runtime (not the runtime itself): a stream type.
package io.ballerina.runtime.internal.types;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.values.StreamValue;

public class BStreamType extends BType {

    /**
     * This stub drops the completion type, which the runtime keeps.
     */
    public BStreamType(Type constraint, Type completionType) {
        super("stream<" + constraint.getName() + ">", null, StreamValue.class);
    }
}
