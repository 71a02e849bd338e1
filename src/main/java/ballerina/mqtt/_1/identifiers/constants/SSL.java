/*
 * Holds the Ballerina string "SSL" in one public, static, non-final field.
 */
package ballerina.mqtt._1.identifiers.constants;

import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.values.BmpStringValue;

public class SSL {

    public static BString v = new BmpStringValue("SSL");

    private SSL() {
    }

}
