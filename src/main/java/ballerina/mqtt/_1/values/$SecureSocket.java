/*
 * Keeps three record fields, cert, key and protocol, in dedicated Java fields, each with a
 * presence flag, and lets the inherited map store any other key. Each map operation casts the
 * incoming key to BString and switches on its text. A matching name reads or updates the field and
 * its flag, and any other name is handed to the superclass. entrySet, values, getKeys and size
 * combine the set fields, in the order cert, key, protocol, with the inherited entries. Only
 * putValue sets a flag and only remove clears it.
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

public final class $SecureSocket<K, V> extends MapValueImpl<K, V> implements MapValue<K, V> {

    /**
     * Typed as Object, so cert accepts any value without a cast.
     */
    Object cert;

    boolean $cert$isPresent;

    /**
     * This field shares its name with the key parameters of the methods below, which therefore
     * reach it through this.key.
     */
    Object key;

    boolean $key$isPresent;

    /**
     * The declared type is MapValue, but putValue casts incoming values to MapValueImpl.
     */
    MapValue protocol;

    boolean $protocol$isPresent;

    public $SecureSocket(TypedescValue type) {
        super(type);
    }

    public $SecureSocket(Type type) {
        super(type);
    }

    @Override
    public V get(Object key) {
        BString fieldName = (BString) key;
        // Keys must be BString; other key types fail here with ClassCastException.
        return (V) get(fieldName.getValue(), key);
    }

    public Object get(String fieldName, Object key){
        switch (fieldName) {
            case "protocol":
                if (!$protocol$isPresent) {
                    return null;
                }
                return this.protocol;
            case "key":
                if (!$key$isPresent) {
                    return null;
                }
                // The parameter named key shadows the field here, so this.key is needed to return
                // the stored value rather than the lookup key.
                return this.key;
            case "cert":
                if (!$cert$isPresent) {
                    return null;
                }
                return this.cert;
            default:
        }
        // Any key other than the three fields is looked up in the inherited map.
        return super.get(key);
    }

    @Override
    protected V putValue(K key, V value) {
        BString fieldName = (BString) key;
        return (V) putValue(fieldName.getValue(), key, value);
    }

    protected Object putValue(String fieldName, Object key, Object value) {
        switch (fieldName) {
            case "protocol":
                MapValue $protocolOld = this.protocol;
                // A value that is not a MapValueImpl fails this cast, so the field and its flag
                // keep their earlier state.
                this.protocol = (MapValueImpl) value;
                this.$protocol$isPresent = true;
                return $protocolOld;
            case "key":
                Object $keyOld = this.key;
                // Unlike protocol, cert and key store the value as given, with no cast.
                this.key = value;
                this.$key$isPresent = true;
                return $keyOld;
            case "cert":
                Object $certOld = this.cert;
                this.cert = value;
                this.$cert$isPresent = true;
                return $certOld;
            default:
        }
        return super.putValue((K) key, (V) value);
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        LinkedHashSet<Map.Entry<K, V>> entries = new LinkedHashSet<>();
        addEntry(entries);
        // The set fields come first in cert, key, protocol order, and the inherited entries
        // follow.
        entries.addAll(super.entrySet());
        return entries;
    }

    private void addEntry(LinkedHashSet entries) {
        if ($cert$isPresent) {
            entries.add(new AbstractMap.SimpleEntry<>(StringUtils.fromString("cert"), (V) this.cert));
        }
        if ($key$isPresent) {
            entries.add(new AbstractMap.SimpleEntry<>(StringUtils.fromString("key"), (V) this.key));
        }
        if ($protocol$isPresent) {
            entries.add(new AbstractMap.SimpleEntry<>(StringUtils.fromString("protocol"), (V) this.protocol));
        }
    }

    @Override
    public boolean containsKey(Object key) {
        BString fieldName = (BString) key;
        return containsKey(fieldName.getValue(), key);
    }

    /**
     * Presence is judged by the flags alone, so a field that was put with a null value still
     * counts as contained.
     */
    public boolean containsKey(String fieldName, Object key){
        switch (fieldName) {
            case "protocol":
                return $protocol$isPresent;
            case "key":
                return $key$isPresent;
            case "cert":
                return $cert$isPresent;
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
        if ($cert$isPresent) {
            list.add(this.cert);
        }
        if ($key$isPresent) {
            list.add(this.key);
        }
        if ($protocol$isPresent) {
            list.add(this.protocol);
        }
    }

    @Override
    public int size() {
        // For example, with cert and protocol set, key absent, and two extra inherited keys, the
        // count is 2 + 1 + 1 = 4.
        int count = super.size();
        if ($cert$isPresent) {
            count += 1;
        }
        if ($key$isPresent) {
            count += 1;
        }
        if ($protocol$isPresent) {
            count += 1;
        }
        return count;
    }

    @Override
    public void clear() {
        // Clearing is refused for this record in all states.
        throw new UnsupportedOperationException();
    }

    @Override
    public V remove(Object key) {
        BString fieldName = (BString) key;
        // The freeze check comes before the switch, so a failed check leaves every field and flag
        // as it was.
        this.validateFreezeStatus();
        return (V) remove(fieldName.getValue(), key);
    }

    protected Object remove(String fieldName, Object key){
        switch (fieldName) {
            case "protocol":
                // After the flag is cleared and the field is nulled, the field drops out of get,
                // containsKey, size and every view.
                this.$protocol$isPresent = false;
                MapValue $protocolOld = this.protocol;
                this.protocol = null;
                return $protocolOld;
            case "key":
                this.$key$isPresent = false;
                Object $keyOld = this.key;
                this.key = null;
                return $keyOld;
            case "cert":
                this.$cert$isPresent = false;
                Object $certOld = this.cert;
                this.cert = null;
                return $certOld;
            default:
        }
        return super.remove(key);
    }

    public K[] getKeys() {
        LinkedHashSet<K> keys =  new LinkedHashSet<>();
        getKeys(keys);
        keys.addAll(super.keySet());
        // Keys are returned in a BString[] sized to the merged set, so the set fields come first,
        // then the inherited keys.
        return keys.toArray((K[]) new BString[keys.size()]);
    }

    private void getKeys(LinkedHashSet<K> keys) {
        if ($cert$isPresent) {
            keys.add((K) StringUtils.fromString("cert"));
        }
        if ($key$isPresent) {
            keys.add((K) StringUtils.fromString("key"));
        }
        if ($protocol$isPresent) {
            keys.add((K) StringUtils.fromString("protocol"));
        }
    }

    @Override
    public void populateInitialValues(BMapInitialValueEntry[] initialValues) {
        super.populateInitialValues(initialValues);
    }
}
