/*
 * Holds a certificate-and-key record as a Ballerina map with required certFile and keyFile fields
 * and an optional keyPassword, each kept in a Java field, while any other key is delegated to the
 * inherited MapValueImpl storage. The keyPasswordIsPresent flag tracks whether the optional entry
 * exists: putValue sets it, remove clears it, and get, containsKey, entrySet, values, getKeys and
 * size consult it, so an absent keyPassword is hidden rather than shown as a null entry. Views
 * list certFile, keyFile, then keyPassword if present, followed by the parent's contents.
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

public final class $CertKey<K, V> extends MapValueImpl<K, V> implements MapValue<K, V> {

    BString keyFile;
    BString certFile;
    BString keyPassword;
    /**
     * Separates an absent keyPassword from one explicitly set; the field alone cannot, since null
     * is a storable value.
     */
    boolean keyPasswordIsPresent;

    public V get(Object key) {
        return (V) get(((BString) key).getValue(), key);
    }

    public Object get(String keyName, Object key) {
        switch (keyName) {
            case "keyFile":
                return this.keyFile;
            case "certFile":
                return this.certFile;
            case "keyPassword":
                // An absent keyPassword returns null without consulting the parent map.
                if (!this.keyPasswordIsPresent) {
                    return null;
                }

                return this.keyPassword;
        }
        return super.get(key);
    }

    /**
     * Only the required string fields have fast paths; keyPassword and extra keys go through get
     * and are cast to BString.
     */
    public BString getStringValue(BString key) {
        switch (key.getValue()) {
            case "keyFile":
                return this.keyFile;
            case "certFile":
                return this.certFile;
        }
        return (BString) get(key);
    }

    protected V putValue(K key, V value) {
        return (V) putValue(((BString) key).getValue(), key, value);
    }

    protected Object putValue(String keyName, Object key, Object value) {
        switch (keyName) {
            case "keyFile":
                BString previousKeyFile = this.keyFile;
                this.keyFile = (BString) value;
                return previousKeyFile;
            case "certFile":
                BString previousCertFile = this.certFile;
                this.certFile = (BString) value;
                return previousCertFile;
            case "keyPassword":
                BString previousKeyPassword = this.keyPassword;
                this.keyPassword = (BString) value;
                // Storing any value, null included, marks keyPassword present, so containsKey then
                // returns true for it.
                this.keyPasswordIsPresent = true;
                return previousKeyPassword;
        }
        return super.putValue((K) key, (V) value);
    }

    public Set<Map.Entry<K, V>> entrySet() {
        LinkedHashSet entries = new LinkedHashSet();
        this.addEntry(entries);
        entries.addAll(super.entrySet());
        return entries;
    }

    private void addEntry(LinkedHashSet entries) {
        // certFile is listed before keyFile here, in values and in getKeys, so the three views
        // share one order.
        entries.add(new AbstractMap.SimpleEntry(StringUtils.fromString("certFile"), this.certFile));
        entries.add(new AbstractMap.SimpleEntry(StringUtils.fromString("keyFile"), this.keyFile));
        // Skipped when absent so the number of entries matches size.
        if (this.keyPasswordIsPresent) {
            entries.add(new AbstractMap.SimpleEntry(StringUtils.fromString("keyPassword"), this.keyPassword));
        }

    }

    public boolean containsKey(Object key) {
        return this.containsKey(((BString) key).getValue(), key);
    }

    public boolean containsKey(String keyName, Object key) {
        switch (keyName) {
            case "keyFile":
                return true;
            case "certFile":
                return true;
            case "keyPassword":
                // Only the optional field's membership depends on state; required keys are
                // reported present even when null.
                return this.keyPasswordIsPresent;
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
        collection.add(this.certFile);
        collection.add(this.keyFile);
        if (this.keyPasswordIsPresent) {
            collection.add(this.keyPassword);
        }

    }

    public int size() {
        int size = super.size();
        // Example: with keyPassword set and no extra keys, the parent reports 0, the flag adds 1
        // and the two required fields add 2, giving 3.
        if (this.keyPasswordIsPresent) {
            ++size;
        }

        size += 2;
        return size;
    }

    public void clear() {
        throw new UnsupportedOperationException();
    }

    public V remove(Object key) {
        String keyName = ((BString) key).getValue();
        // The freeze check runs before the key switch, so it covers fixed and extra keys alike.
        super.validateFreezeStatus();
        return (V) remove(keyName, key);
    }

    protected Object remove(String keyName, Object key) {
        switch (keyName) {
            case "keyFile":
                // Required fields cannot be removed.
                throw new UnsupportedOperationException();
            case "certFile":
                throw new UnsupportedOperationException();
            case "keyPassword":
                // Clearing the flag and nulling the field returns the map to its state before
                // keyPassword was put, and the old value is handed back.
                this.keyPasswordIsPresent = false;
                BString previousKeyPassword = this.keyPassword;
                this.keyPassword = null;
                return previousKeyPassword;
        }
        return super.remove(key);
    }

    public K[] getKeys() {
        LinkedHashSet keys = new LinkedHashSet();
        this.getKeys(keys);
        keys.addAll(super.keySet());
        // Returns a BString array; keyPassword is included only while present.
        return (K[]) keys.toArray(new BString[keys.size()]);
    }

    private void getKeys(LinkedHashSet keys) {
        keys.add(StringUtils.fromString("certFile"));
        keys.add(StringUtils.fromString("keyFile"));
        if (this.keyPasswordIsPresent) {
            keys.add(StringUtils.fromString("keyPassword"));
        }

    }

    public void populateInitialValues(BMapInitialValueEntry[] entries) {
        super.populateInitialValues(entries);
    }

    /**
     * The flag starts false, so a new instance has no keyPassword until putValue stores one.
     */
    public $CertKey(TypedescValue typedesc) {
        super(typedesc);
    }

    public $CertKey(Type type) {
        super(type);
    }
}
