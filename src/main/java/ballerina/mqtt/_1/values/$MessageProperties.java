/*
 * Keeps two record fields, responseTopic and correlationData, in dedicated Java fields, each
 * paired with a presence flag, and leaves every other key to the inherited map storage. Each map
 * operation casts the key to BString and switches on its string value. It then either reads or
 * updates the matching field and flag, or falls through to the superclass. Views such as entrySet,
 * values, getKeys and size merge the two fields ahead of the inherited entries. A field therefore
 * appears only after putValue sets its flag, and disappears again after remove.
 */
package ballerina.mqtt._1.values;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.values.ArrayValue;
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

public final class $MessageProperties<K, V> extends MapValueImpl<K, V> implements MapValue<K, V> {
    /**
     * Holds the responseTopic value. It only counts while $responseTopic$isPresent is true,
     * because get, size and the views check the flag rather than testing this field for null.
     */
    BString responseTopic;

    boolean $responseTopic$isPresent;

    /**
     * Holds correlationData as a runtime array value and is paired with $correlationData$isPresent
     * in the same way.
     */
    ArrayValue correlationData;

    boolean $correlationData$isPresent;

    public $MessageProperties(TypedescValue type) {
        super(type);
    }

    public $MessageProperties(Type type) {
        super(type);
    }

    @Override
    public V get(Object key) {
        // Keys must be BString; any other key type fails this cast with ClassCastException before
        // any lookup happens.
        BString fieldName = (BString) key;
        return (V) get(fieldName.getValue(), key);
    }

    public Object get(String fieldName, Object key){
        switch (fieldName) {
            case "correlationData":
                // An absent field yields null, which is the same result as a field present with a
                // nil value; containsKey is the way to tell the two apart.
                if (!$correlationData$isPresent) {
                    return null;
                }
                return correlationData;
            case "responseTopic":
                if (!$responseTopic$isPresent) {
                    return null;
                }
                return responseTopic;
            default:
        }
        // Any key other than the two fields falls back to the inherited map lookup.
        return super.get(key);
    }

    @Override
    protected V putValue(K key, V value) {
        BString fieldName = (BString) key;
        return (V) putValue(fieldName.getValue(), key, value);
    }

    protected Object putValue(String fieldName, Object key, Object value) {
        switch (fieldName) {
            case "correlationData":
                ArrayValue $correlationDataOld = this.correlationData;
                // The old value is saved first; a non-array value fails this cast, so neither the
                // field nor its flag changes.
                this.correlationData = ( ArrayValue) value;
                this.$correlationData$isPresent = true;
                // The returned previous value is null when the field was never set or was removed.
                return $correlationDataOld;
            case "responseTopic":
                BString $responseTopicOld = this.responseTopic;
                this.responseTopic = (BString) value;
                this.$responseTopic$isPresent = true;
                return $responseTopicOld;
            default:
        }
        return super.putValue((K) key, (V) value);
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        LinkedHashSet<Map.Entry<K, V>> entries = new LinkedHashSet<>();
        addEntry(entries);
        // The field entries come first and the inherited entries follow, and LinkedHashSet keeps
        // this insertion order.
        entries.addAll(super.entrySet());
        return entries;
    }

    private void addEntry(LinkedHashSet entries) {
        if ($responseTopic$isPresent) {
            entries.add(new AbstractMap.SimpleEntry<>(StringUtils.fromString("responseTopic"), (V) responseTopic));
        }
        if ($correlationData$isPresent) {
            entries.add(new AbstractMap.SimpleEntry<>(StringUtils.fromString("correlationData"), (V) correlationData));
        }
    }

    @Override
    public boolean containsKey(Object key) {
        BString fieldName = (BString) key;
        return containsKey(fieldName.getValue(), key);
    }

    public boolean containsKey(String fieldName, Object key){
        switch (fieldName) {
            case "correlationData":
                return $correlationData$isPresent;
            case "responseTopic":
                return $responseTopic$isPresent;
            default:
        }
        return super.containsKey(key);
    }

    @Override
    public Collection<V> values() {
        List<V> list = new ArrayList<>();
        values(list);
        list.addAll(super.values());
        return list;
    }

    private void values(Collection list) {
        if ($responseTopic$isPresent) {
            list.add(responseTopic);
        }
        if ($correlationData$isPresent) {
            list.add(correlationData);
        }
    }

    @Override
    public int size() {
        // For example, with both fields set and one extra key in the inherited map, the count is 1
        // + 1 + 1 = 3.
        int count = super.size();
        if ($responseTopic$isPresent) {
            count += 1;
        }
        if ($correlationData$isPresent) {
            count += 1;
        }
        return count;
    }

    @Override
    public void clear() {
        // Clearing is refused for this record whether or not any field is set.
        throw new UnsupportedOperationException();
    }

    @Override
    public V remove(Object key) {
        BString fieldName = (BString) key;
        // The freeze check runs before any flag or field is touched, so if it throws, the record
        // is left unchanged.
        this.validateFreezeStatus();
        return (V) remove(fieldName.getValue(), key);
    }

    protected Object remove(String fieldName, Object key){
        switch (fieldName) {
            case "correlationData":
                // Once the flag is false and the field is null, get returns null, containsKey
                // returns false, and size and the views skip this field.
                this.$correlationData$isPresent = false;
                ArrayValue $correlationDataOld = this.correlationData;
                this.correlationData = null;
                return $correlationDataOld;
            case "responseTopic":
                this.$responseTopic$isPresent = false;
                BString $responseTopicOld = this.responseTopic;
                this.responseTopic = null;
                return $responseTopicOld;
            default:
        }
        return super.remove(key);
    }

    public K[] getKeys() {
        LinkedHashSet<K> keys =  new LinkedHashSet<>();
        getKeys(keys);
        keys.addAll(super.keySet());
        // The array is built as BString[], so callers receive a BString array whatever K is
        // declared as.
        return keys.toArray((K[]) new BString[keys.size()]);
    }

    private void getKeys(LinkedHashSet<K> keys) {
        if ($responseTopic$isPresent) {
            keys.add((K) StringUtils.fromString("responseTopic"));
        }
        if ($correlationData$isPresent) {
            keys.add((K) StringUtils.fromString("correlationData"));
        }
    }

    @Override
    public void populateInitialValues(BMapInitialValueEntry[] initialValues) {
        super.populateInitialValues(initialValues);
    }
}
