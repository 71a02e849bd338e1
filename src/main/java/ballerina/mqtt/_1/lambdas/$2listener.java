/*
 * Lets listener.$Listener_Listener_attach_name be called with an Object[], casting element 0 to a
 * Strand and element 1 to a BObject.
 */
package ballerina.mqtt._1.lambdas;

import ballerina.mqtt._1.listener;

import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.internal.scheduling.Strand;

public class $2listener {

    private $2listener() {
    }

    public static Object $Listener_Listener_attach_name$lambda0$(Object[] args) {
        // The order matters: the Strand must come first.
        return listener.$Listener_Listener_attach_name((Strand) (args[0]), (BObject) (args[1]));
    }

}
