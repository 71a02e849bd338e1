/*
 * Holds a typedesc, built when the class loads, that wraps the anonymous record type returned by
 * get() on the matching record_types class.
 */
package ballerina.mqtt._1.identifiers.global_vars;

import ballerina.mqtt._1.typedescs.$$anonType$return$next$_0;
import ballerina.mqtt._1.types.record_types.$anonType$return$next$_0;

import io.ballerina.runtime.internal.values.TypedescValue;

public class $td$$anonType$return$next$_0 {

    public static TypedescValue v = new $$anonType$return$next$_0(
            $anonType$return$next$_0.get());

    private $td$$anonType$return$next$_0() {
    }

}
