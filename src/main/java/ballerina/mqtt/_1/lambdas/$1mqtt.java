/*
 * Adapts five calls into $generated0 to one Object[]-in, Object-out shape. Each static method
 * casts element 0 of its array to a Strand and returns whatever the matching $generated0 method
 * returns. The class keeps no state.
 */
package ballerina.mqtt._1.lambdas;

import ballerina.mqtt._1.functions.$generated0;

import io.ballerina.runtime.internal.scheduling.Strand;

public class $1mqtt {

    /**
     * The constructor is private, so the class is only used through its static methods.
     */
    private $1mqtt() {
    }

    /**
     * Only args[0] is read, and any further elements are ignored; an empty array or a non-Strand
     * first element makes the cast or index throw.
     */
    public static Object $Subscription_$r$Subscription$r$qos$lambda0$(Object[] args) {
        return $generated0.$Subscription_$r$Subscription$r$qos((Strand) (args[0]));
    }

    public static Object $ListenerConfiguration_$r$ListenerConfiguration$r$manualAcks$lambda1$(Object[] args) {
        return $generated0.$ListenerConfiguration_$r$ListenerConfiguration$r$manualAcks((Strand) (args[0]));
    }

    public static Object $Message_$r$Message$r$duplicate$lambda2$(Object[] args) {
        return $generated0.$Message_$r$Message$r$duplicate((Strand) (args[0]));
    }

    public static Object $Message_$r$Message$r$retained$lambda3$(Object[] args) {
        return $generated0.$Message_$r$Message$r$retained((Strand) (args[0]));
    }

    public static Object $Message_$r$Message$r$qos$lambda4$(Object[] args) {
        return $generated0.$Message_$r$Message$r$qos((Strand) (args[0]));
    }

}
