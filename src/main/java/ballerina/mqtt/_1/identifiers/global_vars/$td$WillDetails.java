/*
 * Holds the type descriptor for the WillDetails record, wrapping the type from WillDetails.get()
 * once at class load.
 */
package ballerina.mqtt._1.identifiers.global_vars;

import ballerina.mqtt._1.typedescs.$WillDetails;
import ballerina.mqtt._1.types.record_types.WillDetails;

import io.ballerina.runtime.internal.values.TypedescValue;

public class $td$WillDetails {

    public static TypedescValue v =
            new $WillDetails(WillDetails.get());

    private $td$WillDetails() {
    }

}
