// Stand-in for the Ballerina runtime (not the runtime itself): a typedesc value.
package io.ballerina.runtime.internal.values;

import io.ballerina.runtime.api.values.BInitialValueEntry;
import io.ballerina.runtime.api.values.BTypedesc;

public interface TypedescValue extends BTypedesc {

    Object instantiate(BInitialValueEntry[] initialValues);
}
