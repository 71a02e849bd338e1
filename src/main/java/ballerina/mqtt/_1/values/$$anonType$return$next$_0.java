/*
 * Holds a record whose single fixed field, value, is kept in a Java field while any other key is
 * delegated to the inherited MapValueImpl storage. Each public operation unwraps the BString key
 * to a Java string and dispatches on it, so reads, writes and membership tests for value bypass
 * the parent map. The collection views list value first and then the parent's contents, and size
 * adds one to the parent count.
 */
package ballerina.mqtt._1.values;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.MapValueImpl;
import io.ballerina.runtime.internal.values.TypedescValue;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class $$anonType$return$next$_0<K, V> extends MapValueImpl<K, V> implements MapValue<K, V> {

    /**
     * Typed as MapValue, but putValue casts incoming values to MapValueImpl, so only that
     * implementation can be stored here.
     */
    MapValue value;

    public V get(Object key) {
        return (V) get(((BString) key).getValue(), key);
    }

    public Object get(String keyName, Object key) {
        switch (keyName) {
            case "value":
                return this.value;
        }
        return super.get(key);
    }

    protected V putValue(K key, V newValue) {
        return (V) putValue(((BString) key).getValue(), key, newValue);
    }

    /**
     * Returns the previous field value, matching Map.put semantics; every key other than value
     * goes to the parent.
     */
    protected Object putValue(String keyName, Object key, Object newValue) {
        switch (keyName) {
            case "value":
                MapValue previousValue = this.value;
                this.value = (MapValueImpl) newValue;
                return previousValue;
        }
        return super.putValue((K) key, (V) newValue);
    }

    public Set<Map.Entry<K, V>> entrySet() {
        // Insertion order puts the value entry ahead of the parent's entries.
        LinkedHashSet entries = new LinkedHashSet();
        this.addEntry(entries);
        entries.addAll(super.entrySet());
        return entries;
    }

    private void addEntry(LinkedHashSet entries) {
        entries.add(new AbstractMap.SimpleEntry(StringUtils.fromString("value"), this.value));
    }

    public boolean containsKey(Object key) {
        return this.containsKey(((BString) key).getValue(), key);
    }

    public boolean containsKey(String keyName, Object key) {
        switch (keyName) {
            case "value":
                // Reported as present even while the field is still null.
                return true;
        }
        return super.containsKey(key);
    }

    public Collection<V> values() {
        ArrayList result = new ArrayList();
        this.values(result);
        result.addAll(super.values());
        return result;
    }

    private void values(Collection collection) {
        collection.add(this.value);
    }

    public int size() {
        int size = super.size();
        // Counts the fixed field, which the parent does not track; an instance with two extra keys
        // reports 3.
        ++size;
        return size;
    }

    public void clear() {
        throw new UnsupportedOperationException();
    }

    public V remove(Object key) {
        String keyName = ((BString) key).getValue();
        // The freeze check runs before the key switch, so it covers the fixed key and extra keys
        // alike.
        super.validateFreezeStatus();
        return (V) remove(keyName, key);
    }

    protected Object remove(String keyName, Object key) {
        switch (keyName) {
            // The required field cannot be removed; only extra keys reach the parent's remove.
            case "value":
                throw new UnsupportedOperationException();
        }
        return super.remove(key);
    }

    public K[] getKeys() {
        LinkedHashSet keys = new LinkedHashSet();
        this.getKeys(keys);
        keys.addAll(super.keySet());
        return (K[]) keys.toArray(new BString[keys.size()]);
    }

    private void getKeys(LinkedHashSet keys) {
        keys.add(StringUtils.fromString("value"));
    }

    public void populateInitialValues(BMapInitialValueEntry[] entries) {
        super.populateInitialValues(entries);
    }

    /**
     * Constructors just pass the type to MapValueImpl; value stays null until putValue stores one.
     */
    public $$anonType$return$next$_0(TypedescValue typedesc) {
        super(typedesc);
    }

    public $$anonType$return$next$_0(Type type) {
        super(type);
    }
}
