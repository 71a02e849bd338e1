// Stand-in for the Ballerina runtime (not the runtime itself): a Ballerina string.
package io.ballerina.runtime.api.values;

public interface BString {

    String getValue();
}
