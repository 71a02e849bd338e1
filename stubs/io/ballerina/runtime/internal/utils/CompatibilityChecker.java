// Stand-in for the Ballerina runtime (not the runtime itself): checks the Java version a module was compiled
// for. This stand-in runs the module on the JDK it is built with, so it accepts any.
package io.ballerina.runtime.internal.utils;

public class CompatibilityChecker {

    private CompatibilityChecker() {
    }

    public static void verifyJavaCompatibility(String compiledJavaVersion) {
    }
}
