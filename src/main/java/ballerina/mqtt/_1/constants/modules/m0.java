/*
 * Builds, once at class load, the shared Module value that every type reference here names as its
 * owner.
 */
package ballerina.mqtt._1.constants.modules;

import io.ballerina.runtime.api.Module;

public class m0 {
    public static Module m0;

    static {
        m0 = new Module("ballerina", "mqtt", "1", false);
    }

    private m0() {
    }
}
