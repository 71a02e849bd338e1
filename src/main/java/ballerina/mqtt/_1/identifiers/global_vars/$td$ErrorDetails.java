/*
 * Holds a typedesc for ErrorDetails, built when the class loads around the type from
 * ErrorDetails.get().
 */
package ballerina.mqtt._1.identifiers.global_vars;

import ballerina.mqtt._1.typedescs.$ErrorDetails;
import ballerina.mqtt._1.types.record_types.ErrorDetails;

import io.ballerina.runtime.internal.values.TypedescValue;

public class $td$ErrorDetails {

    public static TypedescValue v =
            new $ErrorDetails(ErrorDetails.get());

    private $td$ErrorDetails() {
    }

}
