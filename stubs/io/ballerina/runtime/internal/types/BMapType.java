// Stand-in for the Ballerina runtime (not the runtime itself): a map type.
package io.ballerina.runtime.internal.types;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BMap;

public class BMapType extends BType {

    public BMapType(Type constraint, boolean readonly) {
        super("map<" + constraint.getName() + ">", null, BMap.class);
    }
}
