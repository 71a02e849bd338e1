// Stand-in for the Ballerina runtime (not the runtime itself): names a module.
package io.ballerina.runtime.api;

/**
 * Compared by identity in this stub, unlike the runtime's Module, which defines equals and
 * hashCode.
 */
public class Module {

    private final String org;
    private final String name;
    private final String majorVersion;

    public Module(String org, String name, String majorVersion, boolean isTestPkg) {
        this.org = org;
        this.name = name;
        this.majorVersion = majorVersion;
    }

    @Override
    public String toString() {
        return org + "/" + name + ":" + majorVersion;
    }
}
