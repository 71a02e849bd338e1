// Stand-in for the Ballerina runtime (not the runtime itself): an entry of a value's initial contents.
package io.ballerina.runtime.api.values;

public interface BInitialValueEntry {
}
