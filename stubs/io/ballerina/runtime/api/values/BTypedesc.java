// Stand-in for the Ballerina runtime (not the runtime itself): a typedesc value.
package io.ballerina.runtime.api.values;

import io.ballerina.runtime.api.types.Type;

public interface BTypedesc {

    Type getDescribingType();
}
