/*
 * Holds the SecureSocket typedesc, created when the class loads by wrapping the type from
 * SecureSocket.get().
 */
package ballerina.mqtt._1.identifiers.global_vars;

import ballerina.mqtt._1.typedescs.$SecureSocket;
import ballerina.mqtt._1.types.record_types.SecureSocket;

import io.ballerina.runtime.internal.values.TypedescValue;

public class $td$SecureSocket {

    public static TypedescValue v =
            new $SecureSocket(SecureSocket.get());

    private $td$SecureSocket() {
    }

}
