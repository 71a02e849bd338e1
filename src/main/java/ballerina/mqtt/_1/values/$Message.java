/*
 * Holds a Ballerina map value for an MQTT message, keeping seven known keys in plain Java fields
 * and any other key in the inherited map storage. Each map operation (get, put, remove,
 * containsKey, size, entrySet, values, keys) first switches on the key's string value and handles
 * the known keys itself, then falls through to the parent for unknown keys. Optional keys
 * (messageId, topic, properties) have a presence flag that decides whether they count as present.
 * Every view lists the known keys before the parent's entries.
 */
package ballerina.mqtt._1.values;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.TypeChecker;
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

/**
 * Keys passed to the map methods are cast to BString, so a key of any other type fails with
 * ClassCastException before any lookup.
 */
public final class $Message<K, V> extends MapValueImpl<K, V> implements MapValue<K, V> {
    boolean retained;

    boolean duplicate;

    BString topic;

    /**
     * Presence flags are the only record of whether an optional key exists; the stored field value
     * alone is not consulted for that.
     */
    boolean $topic$isPresent;

    ArrayValue payload;

    long qos;

    long messageId;

    boolean $messageId$isPresent;

    MapValue properties;

    boolean $properties$isPresent;

    public $Message(TypedescValue type) {
        super(type);
    }

    public $Message(Type type) {
        super(type);
    }

    @Override
    public V get(Object key) {
        // Dispatches on the key's string form so known keys never reach the parent map.
        BString fieldName = (BString) key;
        return (V) get(fieldName.getValue(), key);
    }

    public Object get(String fieldName, Object key){
        switch (fieldName) {
            case "messageId":
                // An absent optional key yields null, matching what the parent returns for a
                // missing key.
                if (!$messageId$isPresent) {
                    return null;
                }
                return messageId;
            case "properties":
                if (!$properties$isPresent) {
                    return null;
                }
                return properties;
            case "payload":
                return payload;
            case "retained":
                return retained;
            case "qos":
                return qos;
            case "topic":
                if (!$topic$isPresent) {
                    return null;
                }
                return topic;
            case "duplicate":
                return duplicate;
            default:
        }
        // Reached only for keys outside the known set, which live in the parent's storage.
        return super.get(key);
    }

    public Boolean getBooleanValue(BString key) {
        switch (key.getValue()) {
            case "retained":
                return this.retained;
            case "duplicate":
                return this.duplicate;
            default:
        }
        // Other keys are looked up through get and cast, so a non-boolean value there raises
        // ClassCastException.
        return (Boolean) this.get(key);
    }

    public Long getIntValue(BString key) {
        switch (key.getValue()) {
            case "qos":
                return this.qos;
            default:
        }
        return (Long) this.get(key);
    }

    public boolean getUnboxedBooleanValue(BString key) {
        switch (key.getValue()) {
            case "retained":
                return this.retained;
            case "duplicate":
                return this.duplicate;
            default:
        }
        return (Boolean) this.get(key);
    }
    public long getUnboxedIntValue(BString key) {
        switch (key.getValue()) {
            case "qos":
                return this.qos;
            default:
        }
        // For other keys the stored value goes through TypeChecker.anyToInt to produce a long.
        return TypeChecker.anyToInt(this.get(key));
    }

    /**
     * Writes to known keys update the Java fields and return the previous value, so the parent
     * storage never holds these keys.
     */
    @Override
    protected V putValue(K key, V value) {
        BString fieldName = (BString) key;
        return (V) putValue(fieldName.getValue(), key, value);
    }

    protected Object putValue(String fieldName, Object key, Object value) {
        switch (fieldName) {
            case "messageId":
                Long $messageIdOld = this.messageId;
                this.messageId = TypeChecker.anyToInt(value);
                // Marking the key present is what makes later get, containsKey, size and the views
                // report it.
                this.$messageId$isPresent = true;
                return $messageIdOld;
            case "properties":
                MapValue $propertiesOld = this.properties;
                this.properties = (MapValueImpl) value;
                this.$properties$isPresent = true;
                return $propertiesOld;
            case "payload":
                ArrayValue $payloadOld = this.payload;
                this.payload = ( ArrayValue) value;
                return $payloadOld;
            case "retained":
                Boolean $retainedOld = this.retained;
                this.retained = (Boolean) value;
                return $retainedOld;
            case "qos":
                Long $qosOld = this.qos;
                this.qos = TypeChecker.anyToInt(value);
                return $qosOld;
            case "topic":
                BString $topicOld = this.topic;
                this.topic = (BString) value;
                this.$topic$isPresent = true;
                return $topicOld;
            case "duplicate":
                Boolean $duplicateOld = this.duplicate;
                this.duplicate = (Boolean) value;
                return $duplicateOld;
            default:
        }
        // Unknown keys are stored by the parent.
        return super.putValue((K) key, (V) value);
    }

    /**
     * Built fresh on each call, so changes to the returned set do not affect this value.
     */
    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        LinkedHashSet<Map.Entry<K, V>> entries = new LinkedHashSet<>();
        addEntry(entries);
        // Parent entries follow the known ones; the LinkedHashSet keeps this insertion order.
        entries.addAll(super.entrySet());
        return entries;
    }

    /**
     * Adds the four always-present keys in a fixed order (payload, qos, retained, duplicate), then
     * each optional key only when its flag is set.
     */
    private void addEntry(LinkedHashSet entries) {
        entries.add(new AbstractMap.SimpleEntry<>(StringUtils.fromString("payload"), (V) payload));
        entries.add(new AbstractMap.SimpleEntry<>(StringUtils.fromString("qos"), (V) Long.valueOf(qos)));
        entries.add(new AbstractMap.SimpleEntry<>(StringUtils.fromString("retained"), (V) Boolean.valueOf(retained)));
        entries.add(new AbstractMap.SimpleEntry<>(StringUtils.fromString("duplicate"), (V) Boolean.valueOf(duplicate)));
        if ($messageId$isPresent) {
            entries.add(new AbstractMap.SimpleEntry<>(StringUtils.fromString("messageId"), (V) Long.valueOf(messageId)));
        }
        if ($topic$isPresent) {
            entries.add(new AbstractMap.SimpleEntry<>(StringUtils.fromString("topic"), (V) topic));
        }
        if ($properties$isPresent) {
            entries.add(new AbstractMap.SimpleEntry<>(StringUtils.fromString("properties"), (V) properties));
        }
    }

    @Override
    public boolean containsKey(Object key) {
        BString fieldName = (BString) key;
        return containsKey(fieldName.getValue(), key);
    }

    /**
     * The four always-present keys report true regardless of their stored value, even a null
     * payload.
     */
    public boolean containsKey(String fieldName, Object key){
        switch (fieldName) {
            case "messageId":
                return $messageId$isPresent;
            case "properties":
                return $properties$isPresent;
            case "payload":
                return true;
            case "retained":
                return true;
            case "qos":
                return true;
            case "topic":
                return $topic$isPresent;
            case "duplicate":
                return true;
            default:
        }
        return super.containsKey(key);
    }

    /**
     * Like entrySet, returns a new list: known values first, then the parent's.
     */
    @Override
    public Collection<V> values() {
        List<V> list = new ArrayList<>();
        values(list);
        list.addAll(super.values());
        return list;
    }

    private void values(Collection list) {
        list.add(payload);
        list.add(Long.valueOf(qos));
        list.add(Boolean.valueOf(retained));
        list.add(Boolean.valueOf(duplicate));
        if ($messageId$isPresent) {
            list.add(Long.valueOf(messageId));
        }
        if ($topic$isPresent) {
            list.add(topic);
        }
        if ($properties$isPresent) {
            list.add(properties);
        }
    }

    /**
     * Counts the four always-present keys, each set optional flag, and the parent's entries. For
     * example, with topic and messageId set and no extra keys, the result is 0 + 1 + 1 + 4 = 6.
     */
    @Override
    public int size() {
        int count = super.size();
        if ($messageId$isPresent) {
            count += 1;
        }
        if ($topic$isPresent) {
            count += 1;
        }
        if ($properties$isPresent) {
            count += 1;
        }
        count += 4;
        return count;
    }

    /**
     * Clearing is refused because the always-present keys cannot be removed.
     */
    @Override
    public void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public V remove(Object key) {
        BString fieldName = (BString) key;
        // The freeze check runs before dispatch, so a frozen value is rejected before any flag or
        // field changes.
        this.validateFreezeStatus();
        return (V) remove(fieldName.getValue(), key);
    }

    /**
     * Removing an optional key clears its flag and returns the old value; topic and properties
     * also drop their reference.
     */
    protected Object remove(String fieldName, Object key){
        switch (fieldName) {
            case "messageId":
                this.$messageId$isPresent = false;
                return this.messageId;
            case "properties":
                this.$properties$isPresent = false;
                MapValue $propertiesOld = this.properties;
                this.properties = null;
                return $propertiesOld;
            case "payload":
                // Removing any of the four always-present keys throws
                // UnsupportedOperationException.
                throw new UnsupportedOperationException();
            case "retained":
                throw new UnsupportedOperationException();
            case "qos":
                throw new UnsupportedOperationException();
            case "topic":
                this.$topic$isPresent = false;
                BString $topicOld = this.topic;
                this.topic = null;
                return $topicOld;
            case "duplicate":
                throw new UnsupportedOperationException();
            default:
        }
        return super.remove(key);
    }

    /**
     * Returns the known keys in the same order as entrySet, followed by the parent's keys; the
     * LinkedHashSet drops repeats.
     */
    public K[] getKeys() {
        LinkedHashSet<K> keys =  new LinkedHashSet<>();
        getKeys(keys);
        keys.addAll(super.keySet());
        // The array is created as BString[], so every parent key must be a BString or the copy
        // fails with ArrayStoreException.
        return keys.toArray((K[]) new BString[keys.size()]);
    }

    /**
     * Creates new BString keys on each call rather than reusing shared instances.
     */
    private void getKeys(LinkedHashSet<K> keys) {
        keys.add((K) StringUtils.fromString("payload"));
        keys.add((K) StringUtils.fromString("qos"));
        keys.add((K) StringUtils.fromString("retained"));
        keys.add((K) StringUtils.fromString("duplicate"));
        if ($messageId$isPresent) {
            keys.add((K) StringUtils.fromString("messageId"));
        }
        if ($topic$isPresent) {
            keys.add((K) StringUtils.fromString("topic"));
        }
        if ($properties$isPresent) {
            keys.add((K) StringUtils.fromString("properties"));
        }
    }

    /**
     * Passes initial entries unchanged to the parent; nothing specific to these fields happens
     * here.
     */
    @Override
    public void populateInitialValues(BMapInitialValueEntry[] initialValues) {
        super.populateInitialValues(initialValues);
    }
}
