package ballerina.mqtt._1;

public class $constants {

    private byte DEFAULT_URL;
    private byte SSL;
    private byte TLS;

    /**
     * Called when loading debug points.
     *
     */ 
    public static void loadDebugVariables() {

    }


}
