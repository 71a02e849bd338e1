/*
 * Lazily fills a union of the anonymous next-return record type, the Error type reference and nil.
 * Members are stored flat as three entries. The original list keeps two, with Error-or-nil held as
 * the t0 union, so first use also initializes the record type and t0.
 */
package ballerina.mqtt._1.constants.union_types;

import ballerina.mqtt._1.constants.modules.m0;
import ballerina.mqtt._1.types.record_types.$anonType$return$next$_0;

import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BUnionType;

/**
 * This class is a holder for the union type of the {@code next} return record, {@code Error} and nil.
 */
public class t13 {

    private t13() {
    }

    /**
     * These two volatile flags, together with the global lock, give the one-time setup shared by
     * every holder in this package.
     */
    private static volatile boolean initialized;
    private static volatile boolean initializing;
    public static final BUnionType t = new BUnionType(
            "", m0.m0, 5, false, 0);

    /**
     * Returns the union type of the {@code next} return record, {@code Error} and nil.
     *
     * @return the union type
     */
    public static BUnionType get() {
        if (initialized) {
            return t;
        }
        if (initializing && TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            return t;
        }
        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            if (!initialized) {
                initializing = true;
                // For example, members become [next record, Error, nil] and originals become [next
                // record, t0]. The second array is one slot shorter because t0 stands for two
                // members.
                t.setMemberTypes(createMemberTypes(new Type[3]));
                t.setOriginalMemberTypes(createOriginalMemberTypes(new Type[2]));
                TypeInitializer.loadTypeAnnotations();
                initialized = true;
                initializing = false;
            }
        } finally {
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
        return t;
    }

    static Type[] createMemberTypes(Type[] types) {
        types[0] = $anonType$return$next$_0.get();
        types[1] = ballerina.mqtt._1.constants.type_ref_types.Error.get();
        types[2] = PredefinedTypes.TYPE_NULL;
        return types;
    }

    /**
     * Calling t0.get() here can take the global lock again from this thread, which the lock
     * permits because this thread already holds it.
     */
    static Type[] createOriginalMemberTypes(Type[] types) {
        types[0] = $anonType$return$next$_0.get();
        types[1] = t0.get();
        return types;
    }
}
