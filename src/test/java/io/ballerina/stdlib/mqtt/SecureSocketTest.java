/*
 * Tests TLS connections against one broker started from mosquitto-tls.conf, which is shared by the
 * whole class through BeforeAll and AfterAll. Key material is read from files in the resources
 * directory, passed as absolute paths. One test attaches a listener that uses PKCS#12 stores and
 * then connects three clients in turn, one for each way of giving keys; each client's message must
 * reach both itself and the listener. The other test checks that init fails on a refused handshake
 * and on a wrong store password.
 */
package io.ballerina.stdlib.mqtt;

import ballerina.crypto._2.constants.type_ref_types.KeyStore;
import ballerina.crypto._2.constants.type_ref_types.TrustStore;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BMap;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.values.MapValueImpl;
import io.ballerina.runtime.internal.values.StreamValue;
import mqtt.example.Host;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static io.ballerina.stdlib.mqtt.Broker.HOST;
import static io.ballerina.stdlib.mqtt.Broker.message;
import static io.ballerina.stdlib.mqtt.Broker.next;
import static io.ballerina.stdlib.mqtt.Broker.receive;
import static io.ballerina.stdlib.mqtt.Broker.s;
import static io.ballerina.stdlib.mqtt.Broker.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class SecureSocketTest {

    /**
     * The ssl scheme makes the client connect over TLS.
     */
    private static final BString TLS_URI = s("ssl://localhost:18831");
    private static Broker broker;

    @BeforeAll
    static void startBroker() throws Exception {
        broker = new Broker("mosquitto-tls.conf");
    }

    @AfterAll
    static void stopBroker() throws Exception {
        broker.close();
    }

    private static BString path(String resource) {
        // RESOURCES is absolute, so the module reads each file regardless of its own working
        // directory.
        return s(new File(Broker.RESOURCES, resource).getPath());
    }

    private static BMap<BString, Object> store(Type type, String file, String password) {
        // Builds a value of the given crypto record type directly, with only its path and password
        // fields.
        BMap<BString, Object> store = new MapValueImpl<>(type);
        store.put(s("path"), path(file));
        store.put(s("password"), s(password));
        return store;
    }

    private static BMap<BString, Object> connectionConfig(Object... secureSocket) {
        // Wraps the SecureSocket fields in a ConnectionConfiguration, ready to pass as
        // connectionConfig.
        return Host.record("ConnectionConfiguration", "secureSocket", Host.record("SecureSocket", secureSocket));
    }

    private static BObject client(String clientId, BMap<BString, Object> connectionConfig) {
        return HOST.create("Client", TLS_URI, s(clientId),
                Host.record("ClientConfiguration", "connectionConfig", connectionConfig));
    }

    @Test
    void connectsOverTlsWithPemFilesOrStores() throws Exception {
        // cert is the CA file that verifies the broker. key gives the client certificate, its
        // encrypted private key and that key's password. protocol pins TLS 1.2; its record type is
        // written out in full because the protocol field's record has no name of its own.
        BMap<BString, Object> pem = connectionConfig("cert", path("ca.pem"),
                "key", Host.record("CertKey", "certFile", path("client.pem"), "keyFile", path("client-encrypted.key"),
                        "keyPassword", s("keypass")),
                "protocol", Host.record("record {| ballerina/mqtt:1.4.3:Protocol name; string version; |}",
                        "name", s("TLS"), "version", s("1.2")));
        // the key in the traditional PEM form of OpenSSL, not PKCS#8
        BMap<BString, Object> traditional = connectionConfig("cert", path("ca.pem"), "key", Host.record("CertKey",
                "certFile", path("client.pem"), "keyFile", path("client-traditional.key"),
                "keyPassword", s("keypass")));
        // The truststore takes the place of the CA file and the keystore the place of the
        // certificate/key pair, both opened with the same password.
        BMap<BString, Object> stores = connectionConfig("cert", store(TrustStore.get(), "truststore.p12", "storepass"),
                "key", store(KeyStore.get(), "keystore.p12", "storepass"));

        // The listener connects with the stores configuration, and its service only collects each
        // message.
        BObject listener = HOST.create("Listener", TLS_URI, s("tls-listener"), s("tls/#"),
                Host.record("ListenerConfiguration", "connectionConfig", stores));
        BlockingQueue<Object> heard = new LinkedBlockingQueue<>();
        HOST.call(listener, "attach", Host.service(Map.of("onMessage", 1),
                (strand, method, args) -> heard.add(args[0])), null);
        HOST.call(listener, "start");

        // Each client reuses the same id and is closed before the next one connects.
        for (BMap<BString, Object> config : new BMap[]{pem, traditional, stores}) {
            BObject client = client("tls-client", config);
            HOST.call(client, "subscribe", s("tls/echo"));
            StreamValue stream = receive(client);
            HOST.call(client, "publish", s("tls/echo"), message("secret"));
            assertEquals("secret", text(next(stream).get(s("payload"))));
            // Each message reaches both the client's own subscription and the listener on tls/#. A
            // 10-second timeout gives null, and the cast then fails the test.
            assertEquals("secret", text(((BMap<?, ?>) heard.poll(10, TimeUnit.SECONDS)).get(s("payload"))));
            HOST.call(client, "close");
        }
        HOST.call(listener, "gracefulStop");
    }

    @Test
    void refusedOrMisconfiguredTlsFailsInit() {
        // the broker asks for a client certificate, which this client lacks
        assertThrows(BError.class, () -> client("keyless", connectionConfig("cert", path("ca.pem"))));
        BError error = assertThrows(BError.class, () -> client("wrong-password",
                connectionConfig("cert", store(TrustStore.get(), "truststore.p12", "wrong"))));
        // A wrong truststore password fails init with the key store's own load message.
        assertEquals("keystore password was incorrect", error.getMessage());
    }
}
