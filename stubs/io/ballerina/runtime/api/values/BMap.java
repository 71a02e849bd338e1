// Stand-in for the Ballerina runtime (not the runtime itself): a map or record value.
package io.ballerina.runtime.api.values;

public interface BMap<K, V> extends BRefValue {

    V get(Object key);

    V put(K key, V value);

    boolean containsKey(Object key);

    BString getStringValue(BString key);

    Long getIntValue(BString key);

    Boolean getBooleanValue(BString key);
}
