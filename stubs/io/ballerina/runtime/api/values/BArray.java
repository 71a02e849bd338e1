// Stand-in for the Ballerina runtime (not the runtime itself): a list value.
package io.ballerina.runtime.api.values;

public interface BArray extends BRefValue {

    Object get(long index);

    void add(long index, Object value);

    int size();

    byte[] getBytes();

    String[] getStringArray();
}
