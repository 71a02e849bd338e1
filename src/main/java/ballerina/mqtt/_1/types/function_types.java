/*
 * Resolves a function-type key to the static v constant of the matching class in the constants
 * package, covering sixteen keys. These keys span module lifecycle entries, listener and client
 * methods and several record members. Lookup is a single string switch with no caching or state of
 * its own, and any key not listed raises an ErrorValue that names it.
 */
package ballerina.mqtt._1.types;

import ballerina.mqtt._1.constants.function_types.$Client_Client_receive_T;
import ballerina.mqtt._1.constants.function_types.$ListenerConfiguration_$r$ListenerConfiguration$r$manualAcks;
import ballerina.mqtt._1.constants.function_types.$Listener_Listener_attach_name;
import ballerina.mqtt._1.constants.function_types.$Message_$r$Message$r$duplicate;
import ballerina.mqtt._1.constants.function_types.$Message_$r$Message$r$qos;
import ballerina.mqtt._1.constants.function_types.$Message_$r$Message$r$retained;
import ballerina.mqtt._1.constants.function_types.$Subscription_$r$Subscription$r$qos;
import ballerina.mqtt._1.constants.function_types.$gen$_0046_0060init_0062;
import ballerina.mqtt._1.constants.function_types.$gen$_0046_0060start_0062;
import ballerina.mqtt._1.constants.function_types.$gen$_0046_0060stop_0062;
import ballerina.mqtt._1.constants.function_types.$moduleExecute;
import ballerina.mqtt._1.constants.function_types.$moduleInit;
import ballerina.mqtt._1.constants.function_types.$moduleStart;
import ballerina.mqtt._1.constants.function_types.init;
import ballerina.mqtt._1.constants.function_types.processSubscriptions;
import ballerina.mqtt._1.constants.function_types.setModule;

import io.ballerina.runtime.api.types.FunctionType;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.internal.values.ErrorValue;

public class function_types {
    public static FunctionType getFunctionType(String functionType) {
        return getFunctionType0(functionType);
    }

    private static FunctionType getFunctionType0(String key) {
        // Keys use the &NNNN escaped spelling, for example "$gen$&0046&0060init&0062", while the
        // matching class names replace each & with _. A caller must pass the escaped form, because
        // the underscore form falls through to default and throws. A null key throws
        // NullPointerException from the String switch before any case is tried.
        switch (key) {
            case "$gen$&0046&0060init&0062":
                return $gen$_0046_0060init_0062.v;
            case "$Subscription_$r$Subscription$r$qos":
                return $Subscription_$r$Subscription$r$qos.v;
            case "setModule":
                return setModule.v;
            case "$Listener_Listener_attach_name":
                return $Listener_Listener_attach_name.v;
            case "$moduleInit":
                return $moduleInit.v;
            case "$Message_$r$Message$r$qos":
                return $Message_$r$Message$r$qos.v;
            case "processSubscriptions":
                return processSubscriptions.v;
            case "$moduleStart":
                return $moduleStart.v;
            case "$Client_Client_receive_T":
                return $Client_Client_receive_T.v;
            case "$ListenerConfiguration_$r$ListenerConfiguration$r$manualAcks":
                return $ListenerConfiguration_$r$ListenerConfiguration$r$manualAcks.v;
            case "$gen$&0046&0060stop&0062":
                return $gen$_0046_0060stop_0062.v;
            case "init":
                return init.v;
            case "$moduleExecute":
                return $moduleExecute.v;
            case "$Message_$r$Message$r$duplicate":
                return $Message_$r$Message$r$duplicate.v;
            case "$gen$&0046&0060start&0062":
                return $gen$_0046_0060start_0062.v;
            case "$Message_$r$Message$r$retained":
                return $Message_$r$Message$r$retained.v;
            // An unknown key throws here, unlike record_types_2, which returns null for an unknown
            // name. Callers of this method therefore get either a FunctionType or an exception,
            // never null.
            default:
                throw new ErrorValue(StringUtils.fromString("No such function type: " + key));
        }
    }
}
