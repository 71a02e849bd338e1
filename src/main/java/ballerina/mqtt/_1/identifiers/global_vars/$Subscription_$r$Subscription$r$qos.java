/*
 * Holds one function value that pairs a $1mqtt lambda with its function type from
 * constants.function_types, built during static initialization.
 */
package ballerina.mqtt._1.identifiers.global_vars;

import ballerina.mqtt._1.lambdas.$1mqtt;

import io.ballerina.runtime.internal.values.FPValue;

public class $Subscription_$r$Subscription$r$qos {

    public static FPValue v = new FPValue(
            $1mqtt::$Subscription_$r$Subscription$r$qos$lambda0$,
            ballerina.mqtt._1.constants.function_types.$Subscription_$r$Subscription$r$qos.v, null,
            true);

    private $Subscription_$r$Subscription$r$qos() {
    }

}
