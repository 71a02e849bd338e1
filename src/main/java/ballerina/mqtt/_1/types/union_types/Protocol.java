/*
 * Builds the runtime union type Protocol, whose two members are singleton finite types, one
 * holding the constant TLS.v and the other SSL.v. On the first get() call, under the global type
 * lock, it fills both the member types and the original member types, each from a newly built
 * array of two. It then hands loadAnnotations to TypeInitializer, and that callback is what sets
 * initialized so later calls skip the lock.
 */
package ballerina.mqtt._1.types.union_types;

import ballerina.mqtt._1.constants.modules.m0;
import ballerina.mqtt._1.identifiers.constants.SSL;
import ballerina.mqtt._1.identifiers.constants.TLS;
import ballerina.mqtt._1.identifiers.global_vars.$annotation_data;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BFiniteType;
import io.ballerina.runtime.internal.types.BUnionType;
import io.ballerina.runtime.internal.utils.AnnotationUtils;

import java.util.LinkedHashSet;
import java.util.Set;

public class Protocol {
    private static volatile boolean initialized = false;

    private static volatile boolean initializing = false;

    public static final BUnionType t = new BUnionType("Protocol", m0.m0, 6, false, 8589934625L);

    private Protocol() {}

    public static void loadAnnotations() {
        AnnotationUtils.processAnnotations($annotation_data.v, t);
        initialized = true;
        initializing = false;
    }

    /**
     * Each slot is written exactly once, which matches the array size of 2 that get() allocates.
     * Adding a member to the union would mean changing both sizes together.
     */
    static void createMemberTypes(final Type[] memberTypes) {
        Set<Object> valueSet = new LinkedHashSet<>();
        valueSet.add(TLS.v);
        memberTypes[0] = new BFiniteType("$anonType$TLS$_0", "TLS", valueSet, 6);
        // A fresh set keeps the SSL member's value set apart from the one already given to the TLS
        // member.
        valueSet = new LinkedHashSet<>();
        valueSet.add(SSL.v);
        memberTypes[1] = new BFiniteType("$anonType$SSL$_0", "SSL", valueSet, 6);
    }

    /**
     * Builds new BFiniteType objects rather than reusing those from createMemberTypes, so the two
     * arrays hold distinct but equal members.
     */
    static void createOriginalMemberTypes(final Type[] originalMemberTypes) {
        Set<Object> valueSet = new LinkedHashSet<>();
        valueSet.add(TLS.v);
        originalMemberTypes[0] = new BFiniteType("$anonType$TLS$_0", "TLS", valueSet, 6);
        valueSet = new LinkedHashSet<>();
        valueSet.add(SSL.v);
        originalMemberTypes[1] = new BFiniteType("$anonType$SSL$_0", "SSL", valueSet, 6);
    }

    public static BUnionType get() {
        if (initialized) {
            return t;
        }
        // A re-entrant call while this thread is still initializing gets the partially built type
        if (initializing && TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            return t;
        }
        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            if (!initialized) {
                initializing = true;
                Type [] memberTypes = new Type[2];
                createMemberTypes(memberTypes);
                t.setMemberTypes(memberTypes);
                Type [] originalMemberTypes = new Type[2];
                createOriginalMemberTypes(originalMemberTypes);
                t.setOriginalMemberTypes(originalMemberTypes);
                TypeInitializer.loadTypeAnnotations(Protocol::loadAnnotations);
            }
        } finally {
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
        return t;
    }
}
