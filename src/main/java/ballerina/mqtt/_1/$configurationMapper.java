package ballerina.mqtt._1;

import io.ballerina.runtime.api.Module;
import io.ballerina.runtime.internal.BalRuntime;

import java.nio.file.Path;
import java.util.Map;

public class $configurationMapper {

    // ballerina/mqtt declares no configurable variables, so there are none to map
    public static void $configureInit(Map<Module, Object> configEntries, String[] args, Path[] configFilePaths,
                                      String configContent, BalRuntime runtime) {
    }

}
