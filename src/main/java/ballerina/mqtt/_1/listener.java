/*
 * Yields nil as the attach name for any listener; self is never read.
 */
package ballerina.mqtt._1;

import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.internal.scheduling.Strand;

public class listener {

    public static Object $Listener_Listener_attach_name(Strand $strand, BObject self) {
        return null;
    }

}
