/*
 * Holds a shared Ballerina string for a plain-TCP broker address on localhost, port 1883.
 */
package ballerina.mqtt._1.identifiers.constants;

import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.values.BmpStringValue;

public class DEFAULT_URL {

    public static BString v = new BmpStringValue("tcp://localhost:1883");

    private DEFAULT_URL() {
    }

}
