/*
 * Holds the closed-stream message as one shared Ballerina BString, built when the class loads; the
 * private constructor prevents instances.
 */
package ballerina.mqtt._1.constants.strings;

import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.values.BmpStringValue;

public class s2 {
    public static BString s;

    static {
        s = new BmpStringValue("Stream is closed. Therefore, no operations are allowed further on the stream.");
    }

    private s2() {
    }
}
