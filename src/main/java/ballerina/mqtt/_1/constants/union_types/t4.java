/*
 * Lazily fills in a union type whose members are boolean and the Error type reference, under the
 * runtime's global type-initializing lock. The union object exists from class load, and get() sets
 * its member lists once. A call from the thread that is already mid-setup returns the partly
 * filled union, so mutual references between types do not recurse.
 */
package ballerina.mqtt._1.constants.union_types;

import ballerina.mqtt._1.constants.modules.m0;

import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BUnionType;

/**
 * This class is a holder for the union type of {@code boolean} and {@code Error}.
 */
public class t4 {

    private t4() {
    }

    private static volatile boolean initialized;
    private static volatile boolean initializing;
    public static final BUnionType t = new BUnionType(
            "", m0.m0, 4, false, 32);

    /**
     * Returns the union type of {@code boolean} and {@code Error}.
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
                // Both member lists get the same two entries. Each helper writes into the two-slot
                // array it is given and returns that array, so a caller must pass an array of
                // length at least 2.
                t.setMemberTypes(createMemberTypes(new Type[2]));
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
        types[0] = PredefinedTypes.TYPE_BOOLEAN;
        // Resolving Error here may start that type's own setup while this thread still holds the
        // lock.
        types[1] = ballerina.mqtt._1.constants.type_ref_types.Error.get();
        return types;
    }

    static Type[] createOriginalMemberTypes(Type[] types) {
        types[0] = PredefinedTypes.TYPE_BOOLEAN;
        types[1] = ballerina.mqtt._1.constants.type_ref_types.Error.get();
        return types;
    }
}
