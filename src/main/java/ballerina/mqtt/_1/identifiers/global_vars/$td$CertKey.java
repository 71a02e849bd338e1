/*
 * Holds the typedesc for the CertKey record, wrapping the type returned by CertKey.get().
 */
package ballerina.mqtt._1.identifiers.global_vars;

import ballerina.mqtt._1.typedescs.$CertKey;
import ballerina.mqtt._1.types.record_types.CertKey;

import io.ballerina.runtime.internal.values.TypedescValue;

public class $td$CertKey {

    public static TypedescValue v =
            new $CertKey(CertKey.get());

    private $td$CertKey() {
    }

}
