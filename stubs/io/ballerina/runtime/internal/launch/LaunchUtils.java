// Stand-in for the Ballerina runtime (not the runtime itself): reads a program's configuration at launch. This
// stand-in has no Config.toml and no configurable variables to fill.
package io.ballerina.runtime.internal.launch;

import io.ballerina.runtime.api.Module;
import io.ballerina.runtime.internal.configurable.providers.ConfigDetails;

import java.nio.file.Path;
import java.util.Map;

public class LaunchUtils {

    private LaunchUtils() {
    }

    public static ConfigDetails getConfigurationDetails() {
        return new ConfigDetails(new Path[0], null);
    }

    public static void initConfigurableVariables(Module rootModule, Map<Module, Object> configEntries, String[] args,
                                                 Path[] paths, String configContent) {
    }

    /**
     * This stub installs no handler; the runtime's handler dumps strands on SIGTRAP.
     */
    public static void startTrapSignalHandler() {
    }
}
