/*
 * Converts between Ballerina values and Paho objects. Configuration records become
 * MqttConnectionOptions and, when TLS is configured, an SSL socket factory. Message records become
 * MqttMessage and back, and exceptions become mqtt:Error values. Record fields are matched through
 * the BString keys declared below, so those keys must match the field names of the module's
 * records. Records, objects and errors are created through the module held by ModuleUtils, so
 * ModuleUtils.setModule must have run before any create method. Optional config fields are read
 * with instanceof checks, so an absent field leaves Paho's default in place.
 */
package io.ballerina.stdlib.mqtt.utils;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BArray;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BMap;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.ValueCreator;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openssl.PEMEncryptedKeyPair;
import org.bouncycastle.openssl.PEMKeyPair;
import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;
import org.bouncycastle.openssl.jcajce.JceOpenSSLPKCS8DecryptorProviderBuilder;
import org.bouncycastle.openssl.jcajce.JcePEMDecryptorProviderBuilder;
import org.bouncycastle.pkcs.PKCS8EncryptedPrivateKeyInfo;
import org.eclipse.paho.mqttv5.client.MqttAsyncClient;
import org.eclipse.paho.mqttv5.client.MqttConnectionOptions;
import org.eclipse.paho.mqttv5.common.MqttException;
import org.eclipse.paho.mqttv5.common.MqttMessage;
import org.eclipse.paho.mqttv5.common.packet.MqttProperties;

import java.io.File;
import java.io.InputStream;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Collection;
import javax.net.SocketFactory;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Helpers shared by the natives of the Client, the Listener and the Caller: connection options, the conversion
 * of messages between Ballerina and MQTT, and the module's errors.
 */
public class MqttUtils {

    /**
     * Native-data keys for the client, options, queue, Caller message and manual-ack flag stored
     * on Ballerina objects. They are plain strings, unlike the BString record keys below.
     */
    public static final String CLIENT = "mqttClient";
    public static final String CONNECTION_OPTIONS = "connectionOptions";
    public static final String MESSAGE_QUEUE = "messageQueue";
    public static final String MESSAGE = "message";
    public static final String MANUAL_ACKS_ENABLED = "manualAcksEnabled";

    /**
     * Record field names are BStrings because BMap keys are BStrings.
     */
    public static final BString CONNECTION_CONFIG = StringUtils.fromString("connectionConfig");
    public static final BString WILL_DETAILS = StringUtils.fromString("willDetails");
    public static final BString WILL_MESSAGE = StringUtils.fromString("willMessage");
    public static final BString DESTINATION_TOPIC = StringUtils.fromString("destinationTopic");
    public static final BString MANUAL_ACKS = StringUtils.fromString("manualAcks");
    public static final BString PAYLOAD = StringUtils.fromString("payload");
    public static final BString QOS = StringUtils.fromString("qos");
    public static final BString RETAINED = StringUtils.fromString("retained");
    public static final BString DUPLICATE = StringUtils.fromString("duplicate");
    public static final BString MESSAGE_ID = StringUtils.fromString("messageId");
    public static final BString TOPIC = StringUtils.fromString("topic");
    public static final BString PROPERTIES = StringUtils.fromString("properties");
    public static final BString RESPONSE_TOPIC = StringUtils.fromString("responseTopic");
    public static final BString CORRELATION_DATA = StringUtils.fromString("correlationData");
    /**
     * Keys used only by the conversions and the TLS setup in this class.
     */
    private static final BString REASON_CODE = StringUtils.fromString("reasonCode");
    private static final BString USERNAME = StringUtils.fromString("username");
    private static final BString PASSWORD = StringUtils.fromString("password");
    private static final BString SECURE_SOCKET = StringUtils.fromString("secureSocket");
    private static final BString MAX_RECONNECT_DELAY = StringUtils.fromString("maxReconnectDelay");
    private static final BString KEEP_ALIVE_INTERVAL = StringUtils.fromString("keepAliveInterval");
    private static final BString CONNECTION_TIMEOUT = StringUtils.fromString("connectionTimeout");
    private static final BString CLEAN_START = StringUtils.fromString("cleanStart");
    private static final BString SERVER_URIS = StringUtils.fromString("serverUris");
    private static final BString AUTOMATIC_RECONNECT = StringUtils.fromString("automaticReconnect");
    private static final BString CERT = StringUtils.fromString("cert");
    private static final BString KEY = StringUtils.fromString("key");
    private static final BString PROTOCOL = StringUtils.fromString("protocol");
    private static final BString CERT_FILE = StringUtils.fromString("certFile");
    private static final BString KEY_FILE = StringUtils.fromString("keyFile");
    private static final BString KEY_PASSWORD = StringUtils.fromString("keyPassword");
    private static final BString PATH = StringUtils.fromString("path");
    private static final BString NAME = StringUtils.fromString("name");
    private static final BString VERSION = StringUtils.fromString("version");

    private MqttUtils() {
    }

    /** Makes the MQTT connection options of a ConnectionConfiguration (absent, the defaults). */
    public static MqttConnectionOptions getMqttConnectOptions(BMap<BString, Object> connectionConfig)
            throws Exception {
        // A null config returns Paho's defaults unchanged.
        MqttConnectionOptions options = new MqttConnectionOptions();
        if (connectionConfig == null) {
            return options;
        }
        if (connectionConfig.get(USERNAME) instanceof BString username) {
            options.setUserName(username.getValue());
        }
        if (connectionConfig.get(PASSWORD) instanceof BString password) {
            // The password is passed as the bytes of the string in the platform's default charset.
            options.setPassword(password.getValue().getBytes());
        }
        if (connectionConfig.get(SECURE_SOCKET) instanceof BMap<?, ?> secureSocket) {
            options.setSocketFactory(getSocketFactory((BMap<BString, Object>) secureSocket));
        }
        // Ballerina ints arrive as Long, and intValue keeps only the low 32 bits, so 4294967297
        // (2^32 + 1) becomes 1. Paho reads maxReconnectDelay in milliseconds and the next two
        // settings in seconds.
        if (connectionConfig.get(MAX_RECONNECT_DELAY) instanceof Long maxReconnectDelay) {
            options.setMaxReconnectDelay(maxReconnectDelay.intValue());
        }
        if (connectionConfig.get(KEEP_ALIVE_INTERVAL) instanceof Long keepAliveInterval) {
            options.setKeepAliveInterval(keepAliveInterval.intValue());
        }
        if (connectionConfig.get(CONNECTION_TIMEOUT) instanceof Long connectionTimeout) {
            options.setConnectionTimeout(connectionTimeout.intValue());
        }
        if (connectionConfig.get(CLEAN_START) instanceof Boolean cleanStart) {
            options.setCleanStart(cleanStart);
        }
        // With serverUris set, Paho connects through these URIs instead of the one given to the
        // client's constructor.
        if (connectionConfig.get(SERVER_URIS) instanceof BArray serverUris) {
            options.setServerURIs(serverUris.getStringArray());
        }
        if (connectionConfig.get(AUTOMATIC_RECONNECT) instanceof Boolean automaticReconnect) {
            options.setAutomaticReconnect(automaticReconnect);
        }
        return options;
    }

    /** Subscribes the client to each topic of a Subscription[] at its qos, and gives the topics. */
    public static String[] subscribe(MqttAsyncClient client, BArray subscriptions) throws MqttException {
        // Builds parallel arrays, where index i of each comes from subscription i. For example,
        // [{topic: "a", qos: 1}, {topic: "b", qos: 0}] gives topics ["a", "b"] and qos [1, 0].
        String[] topics = new String[subscriptions.size()];
        int[] qos = new int[topics.length];
        for (int i = 0; i < topics.length; i++) {
            BMap<BString, Object> subscription = (BMap<BString, Object>) subscriptions.get(i);
            topics[i] = subscription.getStringValue(TOPIC).getValue();
            qos[i] = subscription.getIntValue(QOS).intValue();
        }
        // Waits for the broker's acknowledgement before the topics are returned.
        client.subscribe(topics, qos).waitForCompletion();
        return topics;
    }

    /**
     * payload, qos and retained are read without defaults. Of the properties, only responseTopic
     * and correlationData are carried over. A fresh MqttProperties is always set, so a message
     * without properties is sent with empty ones.
     */
    public static MqttMessage generateMqttMessage(BMap<BString, Object> message) {
        MqttMessage mqttMessage = new MqttMessage(((BArray) message.get(PAYLOAD)).getBytes());
        mqttMessage.setQos(message.getIntValue(QOS).intValue());
        mqttMessage.setRetained(message.getBooleanValue(RETAINED));
        MqttProperties mqttProperties = new MqttProperties();
        if (message.get(PROPERTIES) instanceof BMap<?, ?> properties) {
            if (properties.get(RESPONSE_TOPIC) instanceof BString responseTopic) {
                mqttProperties.setResponseTopic(responseTopic.getValue());
            }
            if (properties.get(CORRELATION_DATA) instanceof BArray correlationData) {
                mqttProperties.setCorrelationData(correlationData.getBytes());
            }
        }
        mqttMessage.setProperties(mqttProperties);
        return mqttMessage;
    }

    /**
     * The reverse conversion also fills duplicate, messageId and topic from the received message.
     * properties is always present, holding only the fields the message carried.
     */
    public static BMap<BString, Object> generateBallerinaMessage(String topic, MqttMessage mqttMessage) {
        BMap<BString, Object> message = createRecord("Message");
        // ArrayValue turns the payload bytes into a Ballerina byte[].
        message.put(PAYLOAD, new ArrayValue(mqttMessage.getPayload()));
        message.put(QOS, (long) mqttMessage.getQos());
        message.put(RETAINED, mqttMessage.isRetained());
        message.put(DUPLICATE, mqttMessage.isDuplicate());
        message.put(MESSAGE_ID, (long) mqttMessage.getId());
        message.put(TOPIC, StringUtils.fromString(topic));
        BMap<BString, Object> properties = createRecord("MessageProperties");
        MqttProperties mqttProperties = mqttMessage.getProperties();
        if (mqttProperties.getResponseTopic() != null) {
            properties.put(RESPONSE_TOPIC, StringUtils.fromString(mqttProperties.getResponseTopic()));
        }
        if (mqttProperties.getCorrelationData() != null) {
            properties.put(CORRELATION_DATA, new ArrayValue(mqttProperties.getCorrelationData()));
        }
        message.put(PROPERTIES, properties);
        return message;
    }

    /**
     * Types are looked up by name in the mqtt module, so typeName must match a type defined there.
     */
    public static BMap<BString, Object> createRecord(String typeName) {
        return (BMap<BString, Object>) (BMap<?, ?>) getValueCreator().createRecordValue(typeName);
    }

    public static BObject createObject(String typeName) {
        // Creates the object with no init arguments.
        return getValueCreator().createObjectValue(typeName, null, new Object[0]);
    }

    /** An mqtt:Error with the cause's message, and its reason code where the MQTT layer gives one. */
    public static BError createMqttError(Throwable cause) {
        // Every error carries an ErrorDetails record, and reasonCode is added only for an
        // MqttException. A cause with a null message falls back to toString(), which names its
        // class.
        BMap<BString, Object> details = createRecord("ErrorDetails");
        if (cause instanceof MqttException mqttException) {
            details.put(REASON_CODE, (long) mqttException.getReasonCode());
        }
        String message = cause.getMessage() != null ? cause.getMessage() : cause.toString();
        return getValueCreator().createErrorValue("Error", StringUtils.fromString(message), null, details);
    }

    /**
     * For errors with no cause, such as a disconnect without an exception; the details record
     * stays empty.
     */
    public static BError createMqttError(String message) {
        return getValueCreator().createErrorValue("Error", StringUtils.fromString(message), null,
                createRecord("ErrorDetails"));
    }

    private static ValueCreator getValueCreator() {
        // Depends on ModuleUtils.setModule having run first.
        return ValueCreator.getValueCreator(ModuleUtils.getModule());
    }

    /**
     * Builds the factory in three steps: trust material from cert, optional client key material
     * from key, and then the protocol.
     */
    private static SocketFactory getSocketFactory(BMap<BString, Object> secureSocket) throws Exception {
        KeyStore trustStore = null;
        // cert as a string is a file of one or more X.509 certificates, each trusted under the
        // aliases cert0, cert1 and so on. cert as a map names a keystore file and its password.
        if (secureSocket.get(CERT) instanceof BString certFile) {
            trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null, null) initializes an empty in-memory store, which setCertificateEntry
            // needs before entries can be added.
            trustStore.load(null, null);
            int index = 0;
            for (Certificate certificate : readCertificates(certFile.getValue())) {
                trustStore.setCertificateEntry("cert" + index++, certificate);
            }
        } else if (secureSocket.get(CERT) instanceof BMap<?, ?> trustStoreConfig) {
            trustStore = loadKeyStore((BMap<BString, Object>) trustStoreConfig);
        }
        TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null trust store makes the factory use the JVM's default trusted certificates, so cert
        // is optional.
        trustManagerFactory.init(trustStore);

        KeyManagerFactory keyManagerFactory = null;
        if (secureSocket.get(KEY) instanceof BMap<?, ?> key) {
            KeyStore keyStore;
            char[] keyPassword;
            // With certFile, the key comes from the PEM keyFile and the chain from certFile. They
            // are stored under the alias key with keyPassword, or with an empty password when none
            // is given. Otherwise key is a keystore whose store password also unlocks its keys.
            if (key.get(CERT_FILE) instanceof BString certFile) {
                keyPassword = key.get(KEY_PASSWORD) instanceof BString password ? password.getValue().toCharArray()
                        : new char[0];
                keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                keyStore.load(null, null);
                keyStore.setKeyEntry("key", readPrivateKey(((BString) key.get(KEY_FILE)).getValue(), keyPassword),
                        keyPassword, readCertificates(certFile.getValue()).toArray(new Certificate[0]));
            } else {
                keyStore = loadKeyStore((BMap<BString, Object>) key);
                keyPassword = ((BString) key.get(PASSWORD)).getValue().toCharArray();
            }
            keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            // init needs the password that protects the key entries; for the built store, that is
            // the one the entry was stored with.
            keyManagerFactory.init(keyStore, keyPassword);
        }

        // Without a protocol record, the generic TLS context is used. With one, name and version
        // are joined with v, so name TLS and version 1.2 give TLSv1.2.
        String protocol = "TLS";
        if (secureSocket.get(PROTOCOL) instanceof BMap<?, ?> protocolConfig) {
            protocol = protocolConfig.get(NAME) + "v" + protocolConfig.get(VERSION);
        }
        SSLContext sslContext = SSLContext.getInstance(protocol);
        // A null key manager array means no client certificate is offered, and the null
        // SecureRandom lets JSSE pick its default.
        sslContext.init(keyManagerFactory == null ? null : keyManagerFactory.getKeyManagers(),
                trustManagerFactory.getTrustManagers(), null);
        return sslContext.getSocketFactory();
    }

    /**
     * KeyStore.getInstance(File, char[]) detects the store type from the file and loads the store
     * with the password.
     */
    private static KeyStore loadKeyStore(BMap<BString, Object> store) throws Exception {
        return KeyStore.getInstance(new File(((BString) store.get(PATH)).getValue()),
                ((BString) store.get(PASSWORD)).getValue().toCharArray());
    }

    /**
     * generateCertificates reads every certificate in the file, so a chain file yields all its
     * certificates. The stream is closed on return.
     */
    private static Collection<? extends Certificate> readCertificates(String path) throws Exception {
        try (InputStream in = Files.newInputStream(Path.of(path))) {
            return CertificateFactory.getInstance("X.509").generateCertificates(in);
        }
    }

    /**
     * Reduces each PEM key form that the parser yields to a PrivateKeyInfo. An encrypted PKCS#8
     * key and an encrypted OpenSSL key pair are first decrypted with password, and a key pair
     * gives its private part.
     */
    private static PrivateKey readPrivateKey(String path, char[] password) throws Exception {
        try (Reader reader = Files.newBufferedReader(Path.of(path)); PEMParser parser = new PEMParser(reader)) {
            Object key = parser.readObject();
            if (key instanceof PKCS8EncryptedPrivateKeyInfo encryptedKey) {
                key = encryptedKey.decryptPrivateKeyInfo(new JceOpenSSLPKCS8DecryptorProviderBuilder()
                        .setProvider(new BouncyCastleProvider()).build(password));
            }
            // These are separate ifs rather than else-if, so a key pair decrypted here falls
            // through to the PEMKeyPair step below.
            if (key instanceof PEMEncryptedKeyPair encryptedKeyPair) {
                key = encryptedKeyPair.decryptKeyPair(new JcePEMDecryptorProviderBuilder()
                        .setProvider(new BouncyCastleProvider()).build(password));
            }
            if (key instanceof PEMKeyPair keyPair) {
                key = keyPair.getPrivateKeyInfo();
            }
            // Any other object, such as a lone certificate, fails this cast, and the
            // ClassCastException propagates to the caller.
            return new JcaPEMKeyConverter().getPrivateKey((PrivateKeyInfo) key);
        }
    }
}
