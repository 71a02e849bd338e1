/*
 * Supplies fixed default values for record fields: QoS level 1 for messages and subscriptions, and
 * false for the retained, duplicate and manualAcks flags. Every method ignores its strand argument
 * and returns a constant.
 */
package ballerina.mqtt._1.functions;

import io.ballerina.runtime.internal.scheduling.Strand;

public class $generated0 {

    public static long $Message_$r$Message$r$qos(Strand __strand) {

        return 1;
    }

    public static boolean $Message_$r$Message$r$retained(Strand __strand) {

        return false;
    }

    public static boolean $Message_$r$Message$r$duplicate(Strand __strand) {

        return false;
    }

    public static boolean $ListenerConfiguration_$r$ListenerConfiguration$r$manualAcks(Strand __strand) {

        return false;
    }

    public static long $Subscription_$r$Subscription$r$qos(Strand __strand) {

        return 1;
    }

}
