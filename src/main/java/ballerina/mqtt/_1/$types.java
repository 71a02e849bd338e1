/*
 * Declares a class whose only members are private byte fields, one for each type name of the MQTT
 * module, from message, error and configuration records to the client, listener, caller, service
 * and stream iterator.
 */
package ballerina.mqtt._1;

public class $types {

    private byte _ballerina_0047mqtt_00581_0058Subscription___readonly__2;
    private byte ErrorDetails;
    private byte Error;
    private byte Message;
    private byte MessageProperties;
    private byte ClientConfiguration;
    private byte ConnectionConfiguration;
    private byte SecureSocket;
    private byte CertKey;
    private byte Protocol;
    private byte WillDetails;
    private byte ListenerConfiguration;
    private byte Subscription;
    private byte DeliveryToken;
    private byte Service;
    private byte Caller;
    private byte Client;
    private byte Listener;
    private byte StreamIterator;


}
