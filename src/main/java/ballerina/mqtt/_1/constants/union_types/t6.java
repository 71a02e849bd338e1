/*
 * Lazily completes a nameless union of the TrustStore type and string, publishing the shared
 * BUnionType t before it has members so other types can reference it early. get() returns t at
 * once once initialized, or while this same thread is still building it under the global type
 * lock. Otherwise it takes that lock, fills the member and original member arrays, loads type
 * annotations and only then marks t initialized.
 */
package ballerina.mqtt._1.constants.union_types;

import ballerina.crypto._2.constants.type_ref_types.TrustStore;
import ballerina.mqtt._1.constants.modules.m0;

import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BUnionType;

public class t6 {
    private static volatile boolean initialized = false;
    private static volatile boolean initializing = false;
    public static final BUnionType t = new BUnionType("", m0.m0, 6, false, 0);
    private t6() {}
    public static BUnionType get() {
        if (initialized) {
             return t;
        }
        // A nested get() on the thread already running the block below receives the half-built t,
        // since re-entering would recurse into initialization without end.
        if (initializing && TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
             return t;
        }
        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
        // Checked again under the lock because another thread may have completed initialization
        // while this one waited.
        if (!initialized) {
             initializing = true;
             Type[] members = new Type[2];
             createMembers(members);
             t.setMemberTypes(members);
             Type[] originals = new Type[2];
             createOriginalMembers(originals);
             t.setOriginalMemberTypes(originals);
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
        members[0] = TrustStore.get();
        members[1] = PredefinedTypes.TYPE_STRING;
    }
    static void createOriginalMembers(Type[] originals) {
        originals[0] = TrustStore.get();
        originals[1] = PredefinedTypes.TYPE_STRING;
    }
}
