// Stand-in for the Ballerina runtime (not the runtime itself): a key and value a map starts with.
package io.ballerina.runtime.api.values;

public interface BMapInitialValueEntry extends BInitialValueEntry {

    Object getKey();

    Object getValue();
}
