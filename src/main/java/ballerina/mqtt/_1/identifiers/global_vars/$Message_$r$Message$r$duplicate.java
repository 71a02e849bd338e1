/*
 * Binds a $1mqtt lambda to the function type of the same name, as one function value created once
 * when the class initializes.
 */
package ballerina.mqtt._1.identifiers.global_vars;

import ballerina.mqtt._1.lambdas.$1mqtt;

import io.ballerina.runtime.internal.values.FPValue;

public class $Message_$r$Message$r$duplicate {

    public static FPValue v = new FPValue(
            $1mqtt::$Message_$r$Message$r$duplicate$lambda2$,
                ballerina.mqtt._1.constants.function_types.$Message_$r$Message$r$duplicate.v, null,
                true);

    private $Message_$r$Message$r$duplicate() {
    }

}
