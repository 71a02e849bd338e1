/*
 * Maps an integer type index to one of five anonymous type descriptors and returns that
 * descriptor's get() result, so the caller receives a lazily initialised type. An index outside
 * the five cases raises an ErrorValue that carries the supplied name.
 */
package ballerina.mqtt._1.types;

import ballerina.mqtt._1.constants.type_ref_types.$anonType$DEFAULT_URL$_0;
import ballerina.mqtt._1.constants.type_ref_types.$anonType$SSL$_0;
import ballerina.mqtt._1.constants.type_ref_types.$anonType$TLS$_0;
import ballerina.mqtt._1.types.record_types.$anonType$protocol$SecureSocket$_0;
import ballerina.mqtt._1.types.record_types.$anonType$return$next$_0;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.internal.values.ErrorValue;

public class anon_types {
    public static Type getAnonType(int typeIndex, String typeName) {
        return getAnonType0(typeIndex, typeName);
    }

    private static Type getAnonType0(int typeIndex, String typeName) {
        // Only typeIndex selects the result, and typeName is used solely in the error text. A
        // correct name paired with an unlisted index still throws.
        switch (typeIndex) {
            case 1110132159:
                return $anonType$DEFAULT_URL$_0.get();
            case 33957465:
                return $anonType$SSL$_0.get();
            case 33980746:
                return $anonType$TLS$_0.get();
            case -1336637914:
                return $anonType$protocol$SecureSocket$_0.get();
            case 1209238442:
                return $anonType$return$next$_0.get();
            default:
                throw new ErrorValue(StringUtils.fromString("No such type: " + typeName));
        }
    }
}
