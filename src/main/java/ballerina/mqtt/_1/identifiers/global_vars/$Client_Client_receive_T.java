/*
 * Wraps a lambda from $3client as a Ballerina function value, paired with the function type of the
 * same name, built once when the class loads.
 */
package ballerina.mqtt._1.identifiers.global_vars;

import ballerina.mqtt._1.lambdas.$3client;

import io.ballerina.runtime.internal.values.FPValue;

public class $Client_Client_receive_T {

    public static FPValue v = new FPValue(
            $3client::$Client_Client_receive_T$lambda0$,
                ballerina.mqtt._1.constants.function_types.$Client_Client_receive_T.v, null, true);

    private $Client_Client_receive_T() {
    }

}
