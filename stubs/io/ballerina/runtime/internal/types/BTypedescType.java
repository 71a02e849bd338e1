// Stand-in for the Ballerina runtime (not the runtime itself): a typedesc type.
package io.ballerina.runtime.internal.types;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BTypedesc;

public class BTypedescType extends BType {

    public BTypedescType(Type constraint) {
        super("typedesc<" + constraint.getName() + ">", null, BTypedesc.class);
    }
}
