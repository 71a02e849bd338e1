package ballerina.mqtt._1.functions;

import io.ballerina.runtime.internal.scheduling.Strand;

public class $generated0 {

    public static long $Message_$r$Message$r$qos(Strand __strand) {

        long qos = 0;
        return 1;
    }

    public static boolean $Message_$r$Message$r$retained(Strand __strand) {

        boolean retained = false;
        return retained;
    }

    public static boolean $Message_$r$Message$r$duplicate(Strand __strand) {

        boolean duplicate = false;
        return duplicate;
    }

    public static boolean $ListenerConfiguration_$r$ListenerConfiguration$r$manualAcks(Strand __strand) {

        boolean manualAcks = false;
        return manualAcks;
    }

    public static long $Subscription_$r$Subscription$r$qos(Strand __strand) {

        long qos = 0;
        return 1;
    }

}
