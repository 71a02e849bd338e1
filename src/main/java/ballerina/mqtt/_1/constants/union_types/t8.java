/*
 * Lazily completes the union type named Protocol, whose two members are single-value finite types
 * holding TLS.v and SSL.v. It uses the same publish-then-fill scheme as the other union types: t
 * exists from class load, and get() fills its members exactly once under TypeInitializer's global
 * lock. It also hands a same-thread nested caller the partial t instead of recursing.
 */
package ballerina.mqtt._1.constants.union_types;

import ballerina.mqtt._1.constants.modules.m0;
import ballerina.mqtt._1.identifiers.constants.SSL;
import ballerina.mqtt._1.identifiers.constants.TLS;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BFiniteType;
import io.ballerina.runtime.internal.types.BUnionType;

import java.util.LinkedHashSet;
import java.util.Set;

public class t8 {
    private static volatile boolean initialized = false;
    private static volatile boolean initializing = false;
    public static final BUnionType t = new BUnionType("Protocol", m0.m0, 6, false, 8589934625L);
    private t8() {}
    public static BUnionType get() {
        if (initialized) {
             return t;
        }
        // Only the thread that holds the lock and set initializing can take this shortcut; any
        // other thread blocks on lock() below until initialization ends.
        if (initializing && TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
             return t;
        }
        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
        if (!initialized) {
             initializing = true;
             Type[] members = new Type[2];
             createMembers(members);
             t.setMemberTypes(members);
             Type[] originals = new Type[2];
             createOriginalMembers(originals);
             t.setOriginalMemberTypes(originals);
             // Annotations load while the lock is still held and before initialized turns true, so
             // no other thread sees t as ready until they are in place.
             TypeInitializer.loadTypeAnnotations();
             initialized = true;
             initializing = false;
        }
        } finally {
        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
        return t;
    }
    static void createMembers(Type[] members) {
        // Each member is a finite type admitting one value, here TLS.v; the LinkedHashSet keeps
        // the value set in insertion order.
        Set tlsValues = new LinkedHashSet<>();
        tlsValues.add(TLS.v);
        members[0] = new BFiniteType("$anonType$TLS$_0", "TLS", tlsValues, 6);
        Set sslValues = new LinkedHashSet<>();
        sslValues.add(SSL.v);
        members[1] = new BFiniteType("$anonType$SSL$_0", "SSL", sslValues, 6);
    }
    /**
     * Builds new BFiniteType objects with the same names and values instead of reusing those from
     * createMembers, so the member and original arrays hold distinct but equal-looking instances.
     */
    static void createOriginalMembers(Type[] originals) {
        Set tlsValues = new LinkedHashSet<>();
        tlsValues.add(TLS.v);
        originals[0] = new BFiniteType("$anonType$TLS$_0", "TLS", tlsValues, 6);
        Set sslValues = new LinkedHashSet<>();
        sslValues.add(SSL.v);
        originals[1] = new BFiniteType("$anonType$SSL$_0", "SSL", sslValues, 6);
    }
}
