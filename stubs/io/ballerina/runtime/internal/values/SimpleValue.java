// Stand-in for the Ballerina runtime (not the runtime itself): a value of a simple basic type.
package io.ballerina.runtime.internal.values;

public interface SimpleValue {
}
