// Stand-in for the Ballerina runtime (not the runtime itself): a type.
package io.ballerina.runtime.api.types;

public interface Type {

    String getName();
}
