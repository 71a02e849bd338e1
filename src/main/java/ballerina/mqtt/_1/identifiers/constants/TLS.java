/*
 * Holds the Ballerina string "TLS" in a single public, static, non-final field.
 */
package ballerina.mqtt._1.identifiers.constants;

import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.values.BmpStringValue;

public class TLS {

    public static BString v = new BmpStringValue("TLS");

    private TLS() {
    }

}
