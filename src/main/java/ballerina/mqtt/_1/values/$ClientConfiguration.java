/*
 * Represents a client configuration record as a map in which the optional willDetails and
 * connectionConfig entries are held in dedicated fields, each with a presence flag, while every
 * other key goes to the base MapValueImpl. Each map operation first checks these two names and
 * falls back to the superclass for the rest. entrySet, values and getKeys list connectionConfig
 * first, then willDetails, then the base entries, and size adds one for each present field. Keys
 * must be BString.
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
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class $ClientConfiguration<K, V> extends MapValueImpl<K, V> implements MapValue<K, V> {
    MapValue willDetails;
    /**
     * The flag, not the value, records whether the key exists. After putting null, the key still
     * counts as present, and get returns null either way.
     */
    boolean willDetailsPresent;
    MapValue connectionConfig;
    boolean connectionConfigPresent;

    @Override
    public V get(Object key) {
        // Keys are cast to BString, so a key of any other type throws ClassCastException before
        // any lookup.
        BString fieldName = (BString) key;
        return (V) get(fieldName.getValue(), key);
    }

    public Object get(String fieldName, Object key) {
        switch (fieldName) {
            case "willDetails":
                // When the field is absent, the lookup returns null without consulting the base
                // map.
                if (!willDetailsPresent) {
                    return null;
                }

                return willDetails;
            case "connectionConfig":
                if (!connectionConfigPresent) {
                    return null;
                }

                return connectionConfig;
        }

        return super.get(key);
    }

    @Override
    protected V putValue(K key, V value) {
        BString fieldName = (BString) key;
        return (V) putValue(fieldName.getValue(), key, value);
    }

    protected Object putValue(String fieldName, Object key, Object value) {
        switch (fieldName) {
            case "willDetails":
                Object oldWillDetails = willDetails;
                // The new value is cast to MapValueImpl. The previous value is returned, which is
                // null if the field was never set.
                this.willDetails = (MapValueImpl) value;
                this.willDetailsPresent = true;
                return oldWillDetails;
            case "connectionConfig":
                Object oldConnectionConfig = connectionConfig;
                this.connectionConfig = (MapValueImpl) value;
                this.connectionConfigPresent = true;
                return oldConnectionConfig;
        }

        // Any other field name is stored in the base map.
        return super.putValue((K) key, (V) value);
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        // LinkedHashSet keeps insertion order: connectionConfig, then willDetails, then the base
        // entries.
        LinkedHashSet<Map.Entry<K, V>> entries = new LinkedHashSet<>();
        addEntry(entries);
        entries.addAll(super.entrySet());
        return entries;
    }

    private void addEntry(LinkedHashSet<Map.Entry<K, V>> entries) {
        if (connectionConfigPresent) {
            entries.add(new AbstractMap.SimpleEntry(StringUtils.fromString("connectionConfig"), connectionConfig));
        }
        if (willDetailsPresent) {
            entries.add(new AbstractMap.SimpleEntry(StringUtils.fromString("willDetails"), willDetails));
        }
    }

    @Override
    public boolean containsKey(Object key) {
        BString fieldName = (BString) key;
        return containsKey(fieldName.getValue(), key);
    }

    public boolean containsKey(String fieldName, Object key) {
        switch (fieldName) {
            case "willDetails":
                return willDetailsPresent;
            case "connectionConfig":
                return connectionConfigPresent;
        }

        return super.containsKey(key);
    }

    @Override
    public Collection<V> values() {
        List<V> values = new ArrayList<>();
        values(values);
        values.addAll(super.values());
        return values;
    }

    private void values(Collection<V> values) {
        if (connectionConfigPresent) {
            values.add((V) connectionConfig);
        }
        if (willDetailsPresent) {
            values.add((V) willDetails);
        }
    }

    @Override
    public int size() {
        // For example, three base entries with both fields present give 3 + 1 + 1 = 5.
        int size = super.size();
        if (connectionConfigPresent) {
            size++;
        }
        if (willDetailsPresent) {
            size++;
        }
        return size;
    }

    @Override
    public void clear() {
        // Clearing is rejected outright, so neither the dedicated fields nor the base map are
        // emptied.
        throw new UnsupportedOperationException();
    }

    @Override
    public V remove(Object key) {
        BString fieldName = (BString) key;
        // The freeze check runs before either dedicated field is reset, so a frozen map also
        // refuses to remove them.
        super.validateFreezeStatus();
        return (V) remove(fieldName.getValue(), key);
    }

    protected Object remove(String fieldName, Object key) {
        switch (fieldName) {
            case "willDetails":
                // Both the flag and the value are reset. Removing an absent field returns null and
                // leaves the map unchanged.
                willDetailsPresent = false;
                Object oldWillDetails = willDetails;
                willDetails = null;
                return oldWillDetails;
            case "connectionConfig":
                connectionConfigPresent = false;
                Object oldConnectionConfig = connectionConfig;
                connectionConfig = null;
                return oldConnectionConfig;
        }

        return super.remove(key);
    }

    public K[] getKeys() {
        LinkedHashSet<K> keysSet = new LinkedHashSet<>();
        getKeys(keysSet);
        keysSet.addAll(super.keySet());
        // The array is created as BString[], which matches the keys that every lookup path casts
        // to.
        return keysSet.toArray((K[]) new BString[keysSet.size()]);
    }

    private void getKeys(LinkedHashSet<K> keys) {
        if (connectionConfigPresent) {
            keys.add((K) StringUtils.fromString("connectionConfig"));
        }
        if (willDetailsPresent) {
            keys.add((K) StringUtils.fromString("willDetails"));
        }
    }

    @Override
    public void populateInitialValues(BMapInitialValueEntry[] initialValues) {
        super.populateInitialValues(initialValues);
    }

    public $ClientConfiguration(TypedescValue type) {
        super(type);
    }

    public $ClientConfiguration(Type type) {
        super(type);
    }
}
