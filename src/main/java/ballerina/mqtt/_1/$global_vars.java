package ballerina.mqtt._1;

public class $global_vars {

    /**
     * Called when loading debug points.
     *
     */ 
    public static void loadDebugVariables() {

    }


}
