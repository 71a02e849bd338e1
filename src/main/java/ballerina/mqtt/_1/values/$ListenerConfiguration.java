/*
 * Implements a record-shaped map that keeps the keys manualAcks and connectionConfig in Java
 * fields and every other key in the inherited map storage. Each map operation switches on the
 * key's string value, handles those two keys directly, and otherwise delegates to MapValueImpl.
 * manualAcks always counts as present and cannot be removed. connectionConfig is optional, tracked
 * by connectionConfigIsPresent. Entry, value and key views list the field entries first,
 * connectionConfig before manualAcks, then the inherited ones.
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

public final class $ListenerConfiguration<K, V> extends MapValueImpl<K, V>
        implements MapValue<K, V> {
    /**
     * Starts false until a value is put.
     */
    boolean manualAcks;
    MapValue connectionConfig;
    /**
     * Tells an absent connectionConfig apart from a present one. remove clears it, and a put of
     * any value, even null, sets it.
     */
    boolean connectionConfigIsPresent;

    @SuppressWarnings("unchecked")
    @Override
    public V get(Object key) {
        // Keys must be BString; any other key type throws ClassCastException.
        return (V) get(((BString) key).getValue(), key);
    }

    public Object get(String fieldName, Object key) {
        Object result;
        switch (fieldName) {
            case "manualAcks":
                result = this.manualAcks;
                break;
            case "connectionConfig":
                // An absent connectionConfig reads as null, the same as a missing ordinary key.
                result = !this.connectionConfigIsPresent ? null : this.connectionConfig;
                break;
            default:
                result = super.get(key);
        }

        return result;
    }

    /**
     * Reads manualAcks directly. Other keys go through get and are cast to Boolean, so a
     * non-boolean value throws ClassCastException.
     */
    public Boolean getBooleanValue(BString key) {
        Object result;
        switch (key.getValue()) {
            case "manualAcks":
                result = this.manualAcks;
                break;
            default:
                result = this.get(key);
        }

        return (Boolean) result;
    }

    public boolean getUnboxedBooleanValue(BString key) {
        boolean result;
        switch (key.getValue()) {
            case "manualAcks":
                result = this.manualAcks;
                break;
            default:
                // A key with no value gives null here, and unboxing it throws
                // NullPointerException.
                result = (Boolean) this.get(key);
        }

        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected V putValue(K key, V value) {
        return (V) putValue(((BString) key).getValue(), key, value);
    }

    /**
     * Returns the previous value, for example the old boxed manualAcks or the old connectionConfig
     * map.
     */
    protected Object putValue(String fieldName, Object key, Object value) {
        Object result;
        switch (fieldName) {
            case "manualAcks":
                result = this.manualAcks;
                // A null or non-boolean value throws before the field is changed, but only after
                // the old value has been read.
                this.manualAcks = (boolean) value;
                break;
            case "connectionConfig":
                result = this.connectionConfig;
                this.connectionConfig = (MapValueImpl) value;
                this.connectionConfigIsPresent = true;
                break;
            default:
                result = super.putValue((K) key, (V) value);
        }

        return result;
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        // Builds a fresh set on each call, so changes to the returned set do not write back to the
        // map.
        LinkedHashSet<Map.Entry<K, V>> entrySet = new LinkedHashSet();
        this.addEntry(entrySet);
        entrySet.addAll(super.entrySet());
        return entrySet;
    }

    private void addEntry(LinkedHashSet entrySet) {
        if (this.connectionConfigIsPresent) {
            entrySet.add(new AbstractMap.SimpleEntry(StringUtils.fromString("connectionConfig"), this.connectionConfig));
        }

        entrySet.add(new AbstractMap.SimpleEntry(StringUtils.fromString("manualAcks"), this.manualAcks));
    }

    @Override
    public boolean containsKey(Object key) {
        return this.containsKey(((BString) key).getValue(), key);
    }

    public boolean containsKey(String fieldName, Object key) {
        boolean result;
        switch (fieldName) {
            case "manualAcks":
                result = true;
                break;
            case "connectionConfig":
                result = this.connectionConfigIsPresent;
                break;
            default:
                result = super.containsKey(key);
        }

        return result;
    }

    @Override
    public Collection<V> values() {
        ArrayList<V> values = new ArrayList();
        this.values(values);
        values.addAll(super.values());
        return values;
    }

    private void values(Collection values) {
        if (this.connectionConfigIsPresent) {
            values.add(this.connectionConfig);
        }

        values.add(this.manualAcks);
    }

    @Override
    public int size() {
        // Counts the inherited entries, plus one for a present connectionConfig, plus one for
        // manualAcks. For example, two extra keys with connectionConfig present gives 2 + 1 + 1 =
        // 4.
        int size = super.size();
        if (this.connectionConfigIsPresent) {
            ++size;
        }

        ++size;
        return size;
    }

    @Override
    public void clear() {
        // Clearing is refused as a whole. Entries can only be removed one at a time, and
        // manualAcks cannot be removed at all.
        throw new UnsupportedOperationException();
    }

    @SuppressWarnings("unchecked")
    @Override
    public V remove(Object key) {
        String fieldName = ((BString) key).getValue();
        // The freeze check runs before any field is touched, so a read-only map rejects removal
        // without changes.
        this.validateFreezeStatus();
        return (V) this.remove(fieldName, key);
    }

    protected Object remove(String fieldName, Object key) {
        Object result;
        switch (fieldName) {
            case "manualAcks":
                throw new UnsupportedOperationException();
            case "connectionConfig":
                // The presence flag is cleared and the field nulled, so get, containsKey, size and
                // the views all stop reporting connectionConfig.
                this.connectionConfigIsPresent = false;
                result = this.connectionConfig;
                this.connectionConfig = null;
                break;
            default:
                result = super.remove(key);
        }

        return result;
    }

    /**
     * Keys come out in the same order as entrySet, collected into a BString array.
     */
    public K[] getKeys() {
        LinkedHashSet keys = new LinkedHashSet();
        this.getKeys(keys);
        keys.addAll(super.keySet());
        return (K[]) keys.toArray(new BString[keys.size()]);
    }

    private void getKeys(LinkedHashSet keys) {
        if (this.connectionConfigIsPresent) {
            keys.add(StringUtils.fromString("connectionConfig"));
        }

        keys.add(StringUtils.fromString("manualAcks"));
    }

    @Override
    public void populateInitialValues(BMapInitialValueEntry[] initialValues) {
        super.populateInitialValues(initialValues);
    }

    public $ListenerConfiguration(TypedescValue typedesc) {
        super(typedesc);
    }

    public $ListenerConfiguration(Type type) {
        super(type);
    }
}
