/*
 * Holds a map value whose nine named keys (username, password, secureSocket, maxReconnectDelay,
 * keepAliveInterval, connectionTimeout, cleanStart, serverUris, automaticReconnect) live in typed
 * Java fields, while every other key falls through to the inherited MapValueImpl storage. Each map
 * operation switches on the key's string value: a named key reads or writes its field and presence
 * flag, and any other key is delegated to super. The presence flags are the shared state that get,
 * containsKey, size, values, entrySet and getKeys all consult, so a named key belongs to the map
 * only after putValue has set its flag. Views list present named fields first, in declaration
 * order, then inherited entries.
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
 * Keys must be BString: every override casts the key to BString before switching, so a key of any
 * other type throws ClassCastException.
 */
public final class $ConnectionConfiguration<K, V> extends MapValueImpl<K, V>
        implements MapValue<K, V> {

    // Optional fields: each is paired with a flag telling whether the key is set.
    BString username;
    boolean usernamePresent;

    BString password;
    boolean passwordPresent;

    /**
     * putValue casts incoming values to MapValueImpl, so only that implementation can be stored in
     * this field.
     */
    MapValue secureSocket;
    boolean secureSocketPresent;

    /**
     * Integer fields are held as primitive long, converted by TypeChecker.anyToInt in putValue,
     * and boxed back to Long when read through get, values or entrySet.
     */
    long maxReconnectDelay;
    boolean maxReconnectDelayPresent;

    long keepAliveInterval;
    boolean keepAliveIntervalPresent;

    long connectionTimeout;
    boolean connectionTimeoutPresent;

    /**
     * Boolean fields are unboxed from a Boolean cast on write, so a null value would throw
     * NullPointerException during the put.
     */
    boolean cleanStart;
    boolean cleanStartPresent;

    ArrayValue serverUris;
    boolean serverUrisPresent;

    boolean automaticReconnect;
    boolean automaticReconnectPresent;

    /**
     * The key's Java string picks the branch, while the original key object is kept for the
     * inherited lookup.
     */
    @Override
    public V get(Object key) {
        return (V) get(((BString) key).getValue(), key);
    }

    /**
     * Absence is decided by the flag alone, not by the field's content: after putting
     * keepAliveInterval 60 and then removing it, the flag is false, so get returns null rather
     * than 60.
     */
    public Object get(String fieldName, Object key) {
        switch (fieldName) {
            case "username":
                if (!usernamePresent) {
                    return null;
                }

                return username;
            case "password":
                if (!passwordPresent) {
                    return null;
                }

                return password;
            case "secureSocket":
                if (!secureSocketPresent) {
                    return null;
                }

                return secureSocket;
            case "maxReconnectDelay":
                if (!maxReconnectDelayPresent) {
                    return null;
                }

                return maxReconnectDelay;
            case "keepAliveInterval":
                if (!keepAliveIntervalPresent) {
                    return null;
                }

                return keepAliveInterval;
            case "connectionTimeout":
                if (!connectionTimeoutPresent) {
                    return null;
                }

                return connectionTimeout;
            case "cleanStart":
                if (!cleanStartPresent) {
                    return null;
                }

                return cleanStart;
            case "serverUris":
                if (!serverUrisPresent) {
                    return null;
                }

                return serverUris;
            case "automaticReconnect":
                if (!automaticReconnectPresent) {
                    return null;
                }

                return automaticReconnect;
            // Unknown keys are looked up in the inherited map storage using the original key
            // object.
            default:
                return super.get(key);
         }
    }

    /**
     * Routes every write through the string-keyed overload, so named keys never reach the
     * inherited storage.
     */
    @Override
    protected V putValue(K k, V v) {
        return (V) putValue(((BString) k).getValue(), k, v);
    }

    /**
     * Stores the value, marks the field present and returns what the field held before, boxed for
     * primitive fields.
     */
    protected Object putValue(String fieldName, Object key, Object value) {
        Object oldValue;
        switch (fieldName) {
            case "username":
                oldValue = this.username;
                this.username = (BString) value;
                usernamePresent = true;
                return oldValue;
            case "password":
                oldValue = this.password;
                this.password = (BString) value;
                passwordPresent = true;
                return oldValue;
            case "secureSocket":
                oldValue = this.secureSocket;
                this.secureSocket = (MapValueImpl) value;
                secureSocketPresent = true;
                return oldValue;
            case "maxReconnectDelay":
                // The old value is captured before anyToInt converts and stores the new one, so it
                // can be returned.
                oldValue = this.maxReconnectDelay;
                this.maxReconnectDelay = TypeChecker.anyToInt(value);
                maxReconnectDelayPresent = true;
                return oldValue;
            case "keepAliveInterval":
                oldValue = this.keepAliveInterval;
                this.keepAliveInterval = TypeChecker.anyToInt(value);
                keepAliveIntervalPresent = true;
                return oldValue;
            case "connectionTimeout":
                oldValue = this.connectionTimeout;
                this.connectionTimeout = TypeChecker.anyToInt(value);
                connectionTimeoutPresent = true;
                return oldValue;
            case "cleanStart":
                oldValue = this.cleanStart;
                this.cleanStart = (Boolean) value;
                cleanStartPresent = true;
                return oldValue;
            case "serverUris":
                oldValue = this.serverUris;
                this.serverUris = (ArrayValue) value;
                serverUrisPresent = true;
                return oldValue;
            case "automaticReconnect":
                oldValue = this.automaticReconnect;
                this.automaticReconnect = (Boolean) value;
                automaticReconnectPresent = true;
                return oldValue;
            // Any other key is stored in the inherited map, letting the value carry extra fields
            // beside the nine typed ones.
            default:
                return super.putValue((K) key, (V) value);
        }
    }

    /**
     * Builds a new snapshot on each call, with present typed fields first and inherited entries
     * after, in the order the LinkedHashSet keeps. Adding or removing elements of the returned set
     * does not change this map.
     */
    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        LinkedHashSet set = new LinkedHashSet();
        addEntry(set);
        set.addAll(super.entrySet());
        return set;
    }

    /**
     * Each call creates new BString keys from the literals and pairs them with the current field
     * values.
     */
    private void addEntry(LinkedHashSet set) {
        if (usernamePresent) {
            set.add(new AbstractMap.SimpleEntry<>(StringUtils.fromString("username"), this.username));
        }

        if (passwordPresent) {
            set.add(new AbstractMap.SimpleEntry<>(StringUtils.fromString("password"), this.password));
        }

        if (secureSocketPresent) {
            set.add(new AbstractMap.SimpleEntry<>(StringUtils.fromString("secureSocket"),
                this.secureSocket));
        }

        if (maxReconnectDelayPresent) {
            set.add(new AbstractMap.SimpleEntry<>(StringUtils.fromString("maxReconnectDelay"),
                this.maxReconnectDelay));
        }

        if (keepAliveIntervalPresent) {
            set.add(new AbstractMap.SimpleEntry<>(StringUtils.fromString("keepAliveInterval"),
                this.keepAliveInterval));
        }

        if (connectionTimeoutPresent) {
            set.add(new AbstractMap.SimpleEntry<>(StringUtils.fromString("connectionTimeout"),
                this.connectionTimeout));
        }

        if (cleanStartPresent) {
            set.add(new AbstractMap.SimpleEntry<>(StringUtils.fromString("cleanStart"), this.cleanStart));
        }

        if (serverUrisPresent) {
            set.add(new AbstractMap.SimpleEntry<>(StringUtils.fromString("serverUris"), this.serverUris));
        }

        if (automaticReconnectPresent) {
            set.add(new AbstractMap.SimpleEntry<>(StringUtils.fromString("automaticReconnect"),
                this.automaticReconnect));
        }
    }

    @Override
    public boolean containsKey(Object key) {
        return containsKey(((BString) key).getValue(), key);
    }

    /**
     * Named keys answer from their presence flag, so a field that was set and then removed reports
     * false.
     */
    public boolean containsKey(String fieldName, Object key) {
        switch (fieldName) {
            case "username":
                return usernamePresent;
            case "password":
                return passwordPresent;
            case "secureSocket":
                return secureSocketPresent;
            case "maxReconnectDelay":
                return maxReconnectDelayPresent;
            case "keepAliveInterval":
                return keepAliveIntervalPresent;
            case "connectionTimeout":
                return connectionTimeoutPresent;
            case "cleanStart":
                return cleanStartPresent;
            case "serverUris":
                return serverUrisPresent;
            case "automaticReconnect":
                return automaticReconnectPresent;
            default:
                return super.containsKey(key);
        }
    }

    /**
     * Returns a copy in the same order as entrySet: present typed values in declaration order,
     * then inherited values.
     */
    @Override
    public Collection<V> values() {
        List list = new ArrayList();
        values(list);
        list.addAll(super.values());
        return list;
    }

    private void values(Collection list) {
        if (usernamePresent) {
            list.add(this.username);
        }

        if (passwordPresent) {
            list.add(this.password);
        }

        if (secureSocketPresent) {
            list.add(this.secureSocket);
        }

        if (maxReconnectDelayPresent) {
            list.add(this.maxReconnectDelay);
        }

        if (keepAliveIntervalPresent) {
            list.add(this.keepAliveInterval);
        }

        if (connectionTimeoutPresent) {
            list.add(this.connectionTimeout);
        }

        if (cleanStartPresent) {
            list.add(this.cleanStart);
        }

        if (serverUrisPresent) {
            list.add(this.serverUris);
        }

        if (automaticReconnectPresent) {
            list.add(this.automaticReconnect);
        }
    }

    /**
     * Counts inherited entries plus one per set flag; for example, 2 inherited entries with
     * username and cleanStart set give 4.
     */
    @Override
    public int size() {
        int size = super.size();
        if (usernamePresent) {
            ++size;
        }

        if (passwordPresent) {
            ++size;
        }

        if (secureSocketPresent) {
            ++size;
        }

        if (maxReconnectDelayPresent) {
            ++size;
        }

        if (keepAliveIntervalPresent) {
            ++size;
        }

        if (connectionTimeoutPresent) {
            ++size;
        }

        if (cleanStartPresent) {
            ++size;
        }

        if (serverUrisPresent) {
            ++size;
        }

        if (automaticReconnectPresent) {
            ++size;
        }

        return size;
    }

    /**
     * Clearing is rejected outright; keys can only be dropped one at a time through remove.
     */
    @Override
    public void clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * The freeze check runs before the removal, so if it throws, no flag or field has been
     * changed.
     */
    @Override
    public V remove(Object key) {
        String fieldName = ((BString) key).getValue();
        super.validateFreezeStatus();
        return (V) remove(fieldName, key);
    }

    /**
     * Clears the presence flag and returns the field's content. Reference fields are also set to
     * null, while primitive fields keep their number but are hidden by the cleared flag.
     */
    protected Object remove(String fieldName, Object k) {
        Object value;
        switch (fieldName) {
            case "username":
                usernamePresent = false;
                value = this.username;
                this.username = null;
                return value;
            case "password":
                passwordPresent = false;
                value = this.password;
                this.password = null;
                return value;
            case "secureSocket":
                secureSocketPresent = false;
                value = this.secureSocket;
                this.secureSocket = null;
                return value;
            case "maxReconnectDelay":
                maxReconnectDelayPresent = false;
                return this.maxReconnectDelay;
            case "keepAliveInterval":
                keepAliveIntervalPresent = false;
                return this.keepAliveInterval;
            case "connectionTimeout":
                connectionTimeoutPresent = false;
                return this.connectionTimeout;
            case "cleanStart":
                cleanStartPresent = false;
                return this.cleanStart;
            case "serverUris":
                serverUrisPresent = false;
                value = this.serverUris;
                this.serverUris = null;
                return value;
            case "automaticReconnect":
                automaticReconnectPresent = false;
                return this.automaticReconnect;
            default:
                return super.remove(k);
        }
    }

    /**
     * Returns present typed keys first, then inherited keys, as a BString array cast to K[].
     */
    public K[] getKeys() {
        LinkedHashSet set = new LinkedHashSet();
        getKeys(set);
        set.addAll(super.keySet());
        return (K[]) set.toArray(new BString[set.size()]);
    }

    private void getKeys(LinkedHashSet keys) {
        if (usernamePresent) {
            keys.add(StringUtils.fromString("username"));
        }

        if (passwordPresent) {
            keys.add(StringUtils.fromString("password"));
        }

        if (secureSocketPresent) {
            keys.add(StringUtils.fromString("secureSocket"));
        }

        if (maxReconnectDelayPresent) {
            keys.add(StringUtils.fromString("maxReconnectDelay"));
        }

        if (keepAliveIntervalPresent) {
            keys.add(StringUtils.fromString("keepAliveInterval"));
        }

        if (connectionTimeoutPresent) {
            keys.add(StringUtils.fromString("connectionTimeout"));
        }

        if (cleanStartPresent) {
            keys.add(StringUtils.fromString("cleanStart"));
        }

        if (serverUrisPresent) {
            keys.add(StringUtils.fromString("serverUris"));
        }

        if (automaticReconnectPresent) {
            keys.add(StringUtils.fromString("automaticReconnect"));
        }
    }

    @Override
    public void populateInitialValues(BMapInitialValueEntry[] initialValues) {
        super.populateInitialValues(initialValues);
    }

    /**
     * Both constructors only pass the type to MapValueImpl; every typed field starts with its flag
     * false, so it is absent.
     */
    public $ConnectionConfiguration(TypedescValue type) {
        super(type);
    }

    public $ConnectionConfiguration(Type type) {
        super(type);
    }
}
