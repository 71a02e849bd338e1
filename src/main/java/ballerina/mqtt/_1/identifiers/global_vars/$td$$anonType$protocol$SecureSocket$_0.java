/*
 * Publishes a typedesc value for an anonymous record type by building the typedescs wrapper around
 * the type that the matching record_types class returns from get().
 */
package ballerina.mqtt._1.identifiers.global_vars;

import ballerina.mqtt._1.typedescs.$$anonType$protocol$SecureSocket$_0;
import ballerina.mqtt._1.types.record_types.$anonType$protocol$SecureSocket$_0;

import io.ballerina.runtime.internal.values.TypedescValue;

public class $td$$anonType$protocol$SecureSocket$_0 {

    public static TypedescValue v =
            new $$anonType$protocol$SecureSocket$_0(
                    $anonType$protocol$SecureSocket$_0.get());

    private $td$$anonType$protocol$SecureSocket$_0() {
    }

}
