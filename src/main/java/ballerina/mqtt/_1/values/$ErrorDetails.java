/*
 * Holds a map value with one optional typed key, reasonCode, stored as a long beside a presence
 * flag, and keeps every other key in the inherited MapValueImpl storage. Operations switch on the
 * key's string value. The flag decides whether reasonCode is returned by get, counted by size and
 * listed by the views, where it comes before the inherited entries.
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

public final class $ErrorDetails<K,V> extends MapValueImpl<K, V>
        implements MapValue<K, V> {

    /**
     * reasonCode is converted with anyToInt on write and boxed to Long when read.
     */
    long reasonCode;
    boolean reasonCodePresent;

    @Override
    public V get(Object key) {
        return (V) get(((BString) key).getValue(), key);
    }

    /**
     * Returns null while the flag is clear, for example after reasonCode has been removed, even if
     * a number was stored earlier.
     */
    public Object get(String fieldName, Object key) {
        switch (fieldName) {
            case "reasonCode":
                if (!reasonCodePresent) {
                    return null;
                }

                return reasonCode;
            default:
                return super.get(key);
         }
    }

    @Override
    protected V putValue(K k, V v) {
        return (V) putValue(((BString) k).getValue(), k, v);
    }

    /**
     * Marks reasonCode present and returns its previous long, boxed; other keys go to the
     * inherited map.
     */
    protected Object putValue(String fieldName, Object key, Object value) {
        Object oldValue;
        switch (fieldName) {
            case "reasonCode":
                oldValue = this.reasonCode;
                this.reasonCode = TypeChecker.anyToInt(value);
                reasonCodePresent = true;
                return oldValue;
            default:
                return super.putValue((K) key, (V) value);
        }
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        LinkedHashSet set = new LinkedHashSet();
        addEntry(set);
        set.addAll(super.entrySet());
        return set;
    }

    private void addEntry(LinkedHashSet set) {
        if (reasonCodePresent) {
            set.add(new AbstractMap.SimpleEntry<>(StringUtils.fromString("reasonCode"), this.reasonCode));
        }
    }

    @Override
    public boolean containsKey(Object key) {
        return containsKey(((BString) key).getValue(), key);
    }

    public boolean containsKey(String fieldName, Object key) {
        switch (fieldName) {
            case "reasonCode":
                return reasonCodePresent;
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
        if (reasonCodePresent) {
            list.add(this.reasonCode);
        }
    }

    /**
     * For example, one inherited entry plus a present reasonCode gives a size of 2.
     */
    @Override
    public int size() {
        int size = super.size();
        if (reasonCodePresent) {
            ++size;
        }

        return size;
    }

    /**
     * Clearing is not supported; keys must be removed one at a time.
     */
    @Override
    public void clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * The freeze check runs before the flag is touched, so if it throws, reasonCode keeps its
     * state.
     */
    @Override
    public V remove(Object key) {
        String fieldName = ((BString) key).getValue();
        super.validateFreezeStatus();
        return (V) remove(fieldName, key);
    }

    /**
     * Clears only the flag; the stored number stays in the field but is no longer visible through
     * get, size or the views.
     */
    protected Object remove(String fieldName, Object k) {
        switch (fieldName) {
            case "reasonCode":
                reasonCodePresent = false;
                return this.reasonCode;
            default:
                return super.remove(k);
        }
    }

    /**
     * A present reasonCode comes first, followed by the inherited keys, as a BString array cast to
     * K[].
     */
    public K[] getKeys() {
        LinkedHashSet set = new LinkedHashSet();
        getKeys(set);
        set.addAll(super.keySet());
        return (K[]) set.toArray(new BString[set.size()]);
    }

    private void getKeys(LinkedHashSet keys) {
        if (reasonCodePresent) {
            keys.add(StringUtils.fromString("reasonCode"));
        }
    }

    @Override
    public void populateInitialValues(BMapInitialValueEntry[] initialValues) {
        super.populateInitialValues(initialValues);
    }

    /**
     * Both constructors only pass the type to MapValueImpl, leaving reasonCode absent until it is
     * put.
     */
    public $ErrorDetails(TypedescValue type) {
        super(type);
    }

    public $ErrorDetails(Type type) {
        super(type);
    }
}
