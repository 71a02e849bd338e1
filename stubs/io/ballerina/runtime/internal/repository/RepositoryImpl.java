// Stand-in for the Ballerina runtime (not the runtime itself): the repository of runtime and service information
// that tools read. No tool reads it here, so this stand-in keeps nothing.
package io.ballerina.runtime.internal.repository;

import io.ballerina.runtime.api.Module;
import io.ballerina.runtime.api.values.BObject;

public class RepositoryImpl {

    private RepositoryImpl() {
    }

    public static void addBallerinaRuntimeInformation(String balHome, String balVersion, Module rootModule,
                                                      boolean isTestPkg) {
    }

    public static void addServiceListener(BObject listener, BObject service, Object attachPoint) {
    }
}
