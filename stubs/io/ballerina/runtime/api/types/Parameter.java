// Stand-in for the Ballerina runtime (not the runtime itself): a parameter of a function type.
package io.ballerina.runtime.api.types;

public class Parameter {

    public Parameter(String name, boolean isDefault, String defaultFunctionName, Type type) {
    }
}
