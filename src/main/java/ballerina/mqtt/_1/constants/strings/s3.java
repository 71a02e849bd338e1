/*
 * Holds "value" as one shared Ballerina BString, built at class load; the private constructor
 * prevents instances.
 */
package ballerina.mqtt._1.constants.strings;

import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.values.BmpStringValue;

public class s3 {
    public static BString s;

    static {
        s = new BmpStringValue("value");
    }

    private s3() {
    }
}
