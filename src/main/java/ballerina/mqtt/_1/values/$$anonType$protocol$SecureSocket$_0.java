/*
 * Stores a two-field record, name and version, as a Ballerina map whose fixed keys live in Java
 * fields while any other key falls through to the inherited MapValueImpl storage. Every public map
 * operation takes a BString key, unwraps it to a Java string and switches on it, so lookups,
 * writes and membership tests for the two fixed keys do not touch the parent map. The entrySet,
 * values and getKeys views list the fixed fields first and then append the parent's contents, and
 * size adds the two fixed fields to the parent count.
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

public final class $$anonType$protocol$SecureSocket$_0<K, V> extends MapValueImpl<K, V> implements MapValue<K, V> {

    /**
     * Holds the name entry; it is typed Object, so putValue stores any value here without a cast,
     * unlike version.
     */
    Object name;
    BString version;

    public V get(Object key) {
        return (V) get(((BString) key).getValue(), key);
    }

    /**
     * Both get overloads end here: name and version come straight from the fields, and an unset
     * field returns null; other keys are looked up in the parent map.
     */
    public Object get(String keyName, Object key) {
        switch (keyName) {
            case "name":
                return this.name;
            case "version":
                return this.version;
        }
        return super.get(key);
    }

    /**
     * Only version has a typed fast path; name goes through get and is cast to BString there, so
     * the value stored under name must be a BString for this call to succeed.
     */
    public BString getStringValue(BString key) {
        switch (key.getValue()) {
            case "version":
                return this.version;
        }
        return (BString) get(key);
    }

    protected V putValue(K key, V value) {
        return (V) putValue(((BString) key).getValue(), key, value);
    }

    protected Object putValue(String keyName, Object key, Object value) {
        switch (keyName) {
            case "name":
                Object previousName = this.name;
                this.name = value;
                return previousName;
            case "version":
                BString previousVersion = this.version;
                // A non-BString value for version fails here with ClassCastException before the
                // field changes.
                this.version = (BString) value;
                return previousVersion;
        }
        return super.putValue((K) key, (V) value);
    }

    public Set<Map.Entry<K, V>> entrySet() {
        // A LinkedHashSet keeps insertion order, so name and version come before the parent's
        // entries.
        LinkedHashSet entries = new LinkedHashSet();
        this.addEntry(entries);
        entries.addAll(super.entrySet());
        return entries;
    }

    private void addEntry(LinkedHashSet entries) {
        entries.add(new AbstractMap.SimpleEntry(StringUtils.fromString("name"), this.name));
        entries.add(new AbstractMap.SimpleEntry(StringUtils.fromString("version"), this.version));
    }

    public boolean containsKey(Object key) {
        return this.containsKey(((BString) key).getValue(), key);
    }

    public boolean containsKey(String keyName, Object key) {
        switch (keyName) {
            case "name":
                // Fixed keys count as present even while their field is null.
                return true;
            case "version":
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
        collection.add(this.name);
        collection.add(this.version);
    }

    public int size() {
        int size = super.size();
        // Adds the two fixed fields, which are not in the parent's own count; for example, a map
        // with one extra key reports 3.
        size += 2;
        return size;
    }

    public void clear() {
        throw new UnsupportedOperationException();
    }

    public V remove(Object key) {
        String keyName = ((BString) key).getValue();
        // The freeze check runs before the key switch, so it applies to fixed and extra keys
        // alike.
        super.validateFreezeStatus();
        return (V) remove(keyName, key);
    }

    protected Object remove(String keyName, Object key) {
        switch (keyName) {
            // Required fields cannot be removed, so both throw UnsupportedOperationException
            // instead of clearing the field.
            case "name":
                throw new UnsupportedOperationException();
            case "version":
                throw new UnsupportedOperationException();
        }
        return super.remove(key);
    }

    public K[] getKeys() {
        LinkedHashSet keys = new LinkedHashSet();
        this.getKeys(keys);
        keys.addAll(super.keySet());
        // Keys are BString instances, so the merged set is copied into a BString array and cast to
        // K[].
        return (K[]) keys.toArray(new BString[keys.size()]);
    }

    private void getKeys(LinkedHashSet keys) {
        keys.add(StringUtils.fromString("name"));
        keys.add(StringUtils.fromString("version"));
    }

    public void populateInitialValues(BMapInitialValueEntry[] entries) {
        super.populateInitialValues(entries);
    }

    /**
     * Both constructors only hand the type information to MapValueImpl; the fields start null
     * until putValue fills them.
     */
    public $$anonType$protocol$SecureSocket$_0(TypedescValue typedesc) {
        super(typedesc);
    }

    public $$anonType$protocol$SecureSocket$_0(Type type) {
        super(type);
    }
}
