/*
 * A map value for the read-only Subscription record that keeps the required fields qos and topic
 * in Java fields and sends every other key to the inherited map. Each map operation switches on
 * the key's string: qos and topic are answered from the fields, other names fall through to the
 * super implementation. Keys must be BString, as every override casts them. Views such as
 * entrySet, values and getKeys list qos and topic first, then the inherited entries.
 */
package ballerina.mqtt._1.values;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.TypeChecker;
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

public final class $_ballerina_0047mqtt_00581_0058Subscription___readonly_<K, V> extends MapValueImpl<K, V> implements MapValue<K, V> {

    /**
     * Starts at 0 and topic at null until put; containsKey still reports both as present.
     */
    long qos;
    BString topic;

    public $_ballerina_0047mqtt_00581_0058Subscription___readonly_(TypedescValue type) { super(type); }

    public $_ballerina_0047mqtt_00581_0058Subscription___readonly_(Type type) { super(type); }

    @Override
    public V get(Object key) {
        return (V) get(((BString) key).getValue(), key);
    }

    public Object get(String fieldName, Object key) {
        switch (fieldName) {
            case "qos":
                // The long is boxed to Long on return.
                return this.qos;
            case "topic":
                return this.topic;
            default:
                return super.get(key);
         }
    }
    /**
     * Typed fast path: qos is read without a map lookup; other keys go through get and must hold a
     * Long.
     */
    public Long getIntValue(BString key) {
        switch (key.getValue()) {
            case "qos":
                return this.qos;
            default:
                return (Long) this.get(key);
        }
    }

    public BString getStringValue(BString key) {
        switch (key.getValue()) {
            case "topic":
                return this.topic;
            default:
                return (BString) this.get(key);
        }
    }

    /**
     * Like getIntValue but unboxed; values of other keys are converted by TypeChecker.anyToInt.
     */
    public long getUnboxedIntValue(BString key) {
        switch (key.getValue()) {
            case "qos":
                return this.qos;
            default:
                return TypeChecker.anyToInt(this.get(key));
        }
    }

    @Override
    protected V putValue(K k, V v) {
        return (V) putValue(((BString) k).getValue(), k, v);
    }

    /**
     * Returns the previous value, e.g. putting qos 1 over the initial 0 returns 0; qos passes
     * through TypeChecker.anyToInt and topic is cast to BString.
     */
    protected Object putValue(String fieldName, Object key, Object value) {
        Object oldValue;
        switch (fieldName) {
            case "qos":
                oldValue = this.qos;
                this.qos = TypeChecker.anyToInt(value);
                return oldValue;
            case "topic":
                oldValue = this.topic;
                this.topic = (BString) value;
                return oldValue;
            default:
                return super.putValue((K) key, (V) value);
        }
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        // LinkedHashSet keeps insertion order, so qos and topic come before inherited entries.
        LinkedHashSet set = new LinkedHashSet();
        addEntry(set);
        set.addAll(super.entrySet());
        return set;
    }

    private void addEntry(LinkedHashSet set) {
        set.add(new AbstractMap.SimpleEntry<>(StringUtils.fromString("qos"), this.qos));
        set.add(new AbstractMap.SimpleEntry<>(StringUtils.fromString("topic"), this.topic));
    }

    @Override
    public boolean containsKey(Object key) {
        return containsKey(((BString) key).getValue(), key);
    }

    public boolean containsKey(String fieldName, Object key) {
        switch (fieldName) {
            case "qos":
                // Both fields always count as present, even before any put.
                return true;
            case "topic":
                return true;
            default:
                return super.containsKey(key);
        }
    }

    @Override
    public Collection<V> values() {
        List list = new ArrayList();
        values(list);
        list.addAll(super.values());
        return list;
    }

    private void values(Collection list) {
        list.add(this.qos);
        list.add(this.topic);
    }

    @Override
    public int size() {
        // The two fields never enter the inherited map, so they are added to its count: one extra
        // key gives 3.
        int size = super.size();
        size += 2;
        return size;
    }

    @Override
    public void clear() {
        // Required fields cannot be emptied, so clearing is refused in every case.
        throw new UnsupportedOperationException();
    }

    @Override
    public V remove(Object key) {
        String fieldName = ((BString) key).getValue();
        // Runs before the field switch, so the freeze status is validated for every key, required
        // ones included.
        super.validateFreezeStatus();
        return (V) remove(fieldName, key);
    }

    protected Object remove(String fieldName, Object k) {
        // Required fields cannot be removed.
        switch (fieldName) {
            case "qos":
                throw new UnsupportedOperationException();
            case "topic":
                throw new UnsupportedOperationException();
            default:
                return super.remove(k);
        }
    }

    public K[] getKeys() {
        LinkedHashSet set = new LinkedHashSet();
        getKeys(set);
        set.addAll(super.keySet());
        // The BString[] array is returned as K[]; keys come in the same order: qos, topic, then
        // the rest.
        return (K[]) set.toArray(new BString[set.size()]);
    }

    private void getKeys(LinkedHashSet keys) {
        keys.add(StringUtils.fromString("qos"));
        keys.add(StringUtils.fromString("topic"));
    }

    @Override
    public void populateInitialValues(BMapInitialValueEntry[] initialValues) {
        // Delegates unchanged; initial entries are handled by the inherited implementation.
        super.populateInitialValues(initialValues);
    }
}
