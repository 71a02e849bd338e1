package io.ballerina.stdlib.mqtt.utils;

import io.ballerina.runtime.api.Module;
import io.ballerina.runtime.internal.BalEnvironment;

/**
 * Keeps the ballerina/mqtt module, through which the natives make the module's values.
 */
public class ModuleUtils {

    private static Module mqttModule;

    private ModuleUtils() {
    }

    public static void setModule(BalEnvironment env) {
        mqttModule = env.getCurrentModule();
    }

    public static Module getModule() {
        return mqttModule;
    }
}
