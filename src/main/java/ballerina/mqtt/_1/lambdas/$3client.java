/*
 * Exposes client.$Client_Client_receive_T through an Object[] method that casts element 0 to a
 * Strand and returns the call's result unchanged.
 */
package ballerina.mqtt._1.lambdas;

import ballerina.mqtt._1.client;

import io.ballerina.runtime.internal.scheduling.Strand;

public class $3client {

    private $3client() {
    }

    public static Object $Client_Client_receive_T$lambda0$(Object[] args) {
        return client.$Client_Client_receive_T((Strand) (args[0]));
    }

}
