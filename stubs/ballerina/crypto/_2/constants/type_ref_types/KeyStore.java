// Stand-in for the Ballerina module ballerina/crypto (not the module itself): its record type KeyStore
// {path, password}, which ballerina/mqtt's secure socket takes.
package ballerina.crypto._2.constants.type_ref_types;

import io.ballerina.runtime.api.Module;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.types.BRecordType;
import io.ballerina.runtime.internal.types.BTypeReferenceType;

public class KeyStore {

    private static final Module CRYPTO = new Module("ballerina", "crypto", "2", false);
    private static final BTypeReferenceType TYPE = new BTypeReferenceType("KeyStore", CRYPTO, 6, false);

    static {
        TYPE.setReferredType(new BRecordType("KeyStore", "KeyStore", CRYPTO, 1L, true, 6));
    }

    private KeyStore() {
    }

    public static Type get() {
        return TYPE;
    }
}
