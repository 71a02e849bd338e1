/*
 * Tests the Client object against a broker that is started before each test and stopped after it,
 * so no retained message or session carries over between tests. Tests create clients through the
 * host, drive their remote methods with HOST.call, and check either the returned values or the
 * broker's log. They cover connection configuration and failure, publishing and receiving at
 * several QoS levels with properties and retained messages, closing streams, the connect and
 * disconnect lifecycle, and delivery of a will.
 */
package io.ballerina.stdlib.mqtt;

import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BMap;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.values.StreamValue;
import mqtt.example.Host;
import org.eclipse.paho.mqttv5.client.MqttAsyncClient;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.HashMap;
import java.util.Map;

import static io.ballerina.stdlib.mqtt.Broker.HOST;
import static io.ballerina.stdlib.mqtt.Broker.URI;
import static io.ballerina.stdlib.mqtt.Broker.bytes;
import static io.ballerina.stdlib.mqtt.Broker.message;
import static io.ballerina.stdlib.mqtt.Broker.next;
import static io.ballerina.stdlib.mqtt.Broker.receive;
import static io.ballerina.stdlib.mqtt.Broker.s;
import static io.ballerina.stdlib.mqtt.Broker.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ClientTest {

    private Broker broker;

    @BeforeEach
    void startBroker() throws Exception {
        broker = new Broker("mosquitto.conf");
    }

    @AfterEach
    void stopBroker() throws Exception {
        broker.close();
    }

    static BObject client(String clientId, Object... config) {
        // Any extra name/value pairs become fields of ClientConfiguration. Creating the client
        // also connects it, which is why an unreachable URI makes create throw.
        return HOST.create("Client", s(URI), s(clientId), Host.record("ClientConfiguration", config));
    }

    @Test
    void connectAppliesConfigurationOrFails() throws Exception {
        client("configured", "connectionConfig", Host.record("ConnectionConfiguration", "username", s("user"),
                "keepAliveInterval", 7L, "cleanStart", true));
        // The broker's connect line echoes the settings: k7 matches keepAliveInterval 7, u'user'
        // the username, and c1 the clean start.
        broker.awaitLog("as configured (p5, c1, k7, u'user')");

        // Nothing listens on port 18839, so create throws. The details carry 32103, Paho's reason
        // code for failing to connect to the server.
        BError error = assertThrows(BError.class, () -> HOST.create("Client", s("tcp://localhost:18839"),
                s("unreachable"), Host.record("ClientConfiguration")));
        assertEquals("Unable to connect to server", error.getMessage());
        assertEquals(32103L, ((BMap<?, ?>) error.getDetails()).get(s("reasonCode")));
    }

    @Test
    void publishesAndReceivesWithAllFields() {
        BObject client = client("receiver");
        // Subscribes at qos 2, so each message arrives at the qos it was published with. subscribe
        // returns nil on success.
        assertNull(HOST.call(client, "subscribe", Host.record("Subscription", "topic", s("a/#"), "qos", 2L)));
        StreamValue stream = receive(client);

        BMap<?, ?> token = (BMap<?, ?>) HOST.call(client, "publish", s("a/0"), message("zero", "qos", 0L));
        assertEquals("a/0", token.get(s("topic")).toString());
        BMap<BString, Object> properties = Host.record("MessageProperties", "responseTopic", s("replies"),
                "correlationData", bytes("id-1"));
        token = (BMap<?, ?>) HOST.call(client, "publish", s("a/1"), message("one", "properties", properties));
        // a/1 is published without a qos and arrives below at qos 1, so the default is 1. That is
        // why its token carries a positive message id.
        assertTrue((Long) token.get(s("messageId")) > 0);
        // Published before anything subscribes to b, so only the retained copy can reach the
        // stream.
        HOST.call(client, "publish", s("b"), message("two", "qos", 2L, "retained", true));
        // a bare topic is subscribed at qos 1; the retained message reaches the new subscription
        assertNull(HOST.call(client, "subscribe", s("b")));

        Map<String, BMap<BString, Object>> received = new HashMap<>();
        // Exactly three messages are expected. They are keyed by topic because their arrival order
        // is not checked.
        for (int i = 0; i < 3; i++) {
            BMap<BString, Object> message = next(stream);
            received.put(message.get(s("topic")).toString(), message);
        }
        assertFields(received.get("a/0"), "zero", 0L, false);
        BMap<?, ?> one = received.get("a/1");
        assertFields(one, "one", 1L, false);
        assertTrue((Long) one.get(s("messageId")) > 0);
        BMap<?, ?> receivedProperties = (BMap<?, ?>) one.get(s("properties"));
        assertEquals("replies", receivedProperties.get(s("responseTopic")).toString());
        assertEquals("id-1", text(receivedProperties.get(s("correlationData"))));
        // Published at qos 2 but delivered at 1, the lower of the publish qos and the subscription
        // qos. retained is true because the message comes from the broker's retained store.
        assertFields(received.get("b"), "two", 1L, true);
        HOST.call(client, "close");
    }

    private static void assertFields(BMap<?, ?> message, String payload, long qos, boolean retained) {
        assertEquals(payload, text(message.get(s("payload"))));
        assertEquals(qos, message.get(s("qos")));
        assertEquals(retained, message.get(s("retained")));
        // Every message here is a first delivery, so none is flagged duplicate.
        assertEquals(false, message.get(s("duplicate")));
    }

    @Test
    void closedStreamRefusesNextAndClose() {
        BObject client = client("streamer");
        StreamValue stream = receive(client);
        // The first close gives nil. After it, both next and close give the same error.
        assertNull(HOST.call(stream.getIteratorObj(), "close"));
        String closed = "Stream is closed. Therefore, no operations are allowed further on the stream.";
        assertEquals(closed, assertInstanceOf(BError.class, HOST.call(stream.getIteratorObj(), "next")).getMessage());
        assertEquals(closed, assertInstanceOf(BError.class, HOST.call(stream.getIteratorObj(), "close"))
                .getMessage());
        // once the client is closed no message can come, so next gives an error instead of waiting
        StreamValue unread = receive(client);
        HOST.call(client, "close");
        assertEquals("Client is not connected", assertInstanceOf(BError.class,
                HOST.call(unread.getIteratorObj(), "next")).getMessage());
    }

    @Test
    void disconnectsReconnectsAndCloses() throws Exception {
        BObject client = client("controlled");
        assertEquals(true, HOST.call(client, "isConnected"));
        assertNull(HOST.call(client, "disconnect"));
        assertEquals(false, HOST.call(client, "isConnected"));
        assertNull(HOST.call(client, "reconnect"));
        assertEquals(true, HOST.call(client, "isConnected"));
        assertNull(HOST.call(client, "close"));
        // close sends a DISCONNECT packet, as the broker's log shows, and leaves the client
        // disconnected.
        broker.awaitLog("Received DISCONNECT from controlled");
        assertEquals(false, HOST.call(client, "isConnected"));
    }

    @Test
    void willReachesSubscribersWhenClientDrops() throws Exception {
        BObject watcher = client("watcher");
        HOST.call(watcher, "subscribe", s("wills/dropped"));
        StreamValue wills = receive(watcher);
        // The will names the message and topic that the broker publishes when this client's
        // connection ends without a DISCONNECT.
        BObject dropped = client("dropped", "willDetails", Host.record("WillDetails",
                "willMessage", message("dropped went away"), "destinationTopic", s("wills/dropped")));
        // the connection fails as a network would: no DISCONNECT reaches the broker
        ((MqttAsyncClient) dropped.getNativeData("mqttClient")).disconnectForcibly(0, 0, false);
        // The three zero/false arguments mean no quiesce time, no disconnect timeout and no
        // DISCONNECT packet. next blocks until the broker delivers the will.
        assertEquals("dropped went away", text(next(wills).get(s("payload"))));
        HOST.call(watcher, "close");
    }
}
