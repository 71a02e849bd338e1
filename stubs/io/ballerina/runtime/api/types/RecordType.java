// Stand-in for the Ballerina runtime (not the runtime itself): a kind of type.
package io.ballerina.runtime.api.types;

public interface RecordType extends Type {
}
