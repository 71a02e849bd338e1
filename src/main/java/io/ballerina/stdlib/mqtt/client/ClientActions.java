/*
 * Backs each Ballerina client call with one Paho MqttAsyncClient. externInit creates that client,
 * connects it, and stores it in the client object's native data together with its connection
 * options and a message queue. The later natives read those entries back, so externInit must
 * succeed before they are used. Incoming messages go from the Paho callback into the queue as
 * Ballerina Message records, and externReceive hands the same queue and client to a StreamIterator
 * whose nextResult drains it. Every network step blocks on waitForCompletion, and where a native
 * catches a failure it returns it as an mqtt:Error instead of throwing.
 */
package io.ballerina.stdlib.mqtt.client;

import io.ballerina.runtime.api.values.BArray;
import io.ballerina.runtime.api.values.BMap;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.api.values.BTypedesc;
import io.ballerina.runtime.internal.BalEnvironment;
import io.ballerina.runtime.internal.values.StreamValue;
import io.ballerina.stdlib.mqtt.utils.MqttUtils;
import org.eclipse.paho.mqttv5.client.IMqttToken;
import org.eclipse.paho.mqttv5.client.MqttCallback;
import org.eclipse.paho.mqttv5.client.MqttAsyncClient;
import org.eclipse.paho.mqttv5.client.MqttClientException;
import org.eclipse.paho.mqttv5.client.MqttConnectionOptions;
import org.eclipse.paho.mqttv5.client.MqttDisconnectResponse;
import org.eclipse.paho.mqttv5.client.persist.MemoryPersistence;
import org.eclipse.paho.mqttv5.common.MqttException;
import org.eclipse.paho.mqttv5.common.MqttMessage;
import org.eclipse.paho.mqttv5.common.packet.MqttProperties;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static io.ballerina.stdlib.mqtt.utils.MqttUtils.CLIENT;
import static io.ballerina.stdlib.mqtt.utils.MqttUtils.CONNECTION_CONFIG;
import static io.ballerina.stdlib.mqtt.utils.MqttUtils.CONNECTION_OPTIONS;
import static io.ballerina.stdlib.mqtt.utils.MqttUtils.DESTINATION_TOPIC;
import static io.ballerina.stdlib.mqtt.utils.MqttUtils.MESSAGE_ID;
import static io.ballerina.stdlib.mqtt.utils.MqttUtils.MESSAGE_QUEUE;
import static io.ballerina.stdlib.mqtt.utils.MqttUtils.TOPIC;
import static io.ballerina.stdlib.mqtt.utils.MqttUtils.WILL_DETAILS;
import static io.ballerina.stdlib.mqtt.utils.MqttUtils.WILL_MESSAGE;

/**
 * The natives of the mqtt:Client and of the stream that its receive() gives.
 */
public class ClientActions {

    private ClientActions() {
    }

    /**
     * Returns null on success or an mqtt:Error. The outer catch turns any exception from building
     * the client, its options, its will or its connection into that error.
     */
    public static Object externInit(BObject clientObject, BString serverUri, BString clientId,
                                    BMap<BString, Object> clientConfig) {
        try {
            MqttAsyncClient client = new MqttAsyncClient(serverUri.getValue(), clientId.getValue(), new MemoryPersistence());
            MqttConnectionOptions options =
                    MqttUtils.getMqttConnectOptions((BMap<BString, Object>) clientConfig.get(CONNECTION_CONFIG));
            // The will is set only when willDetails is a map, and then both destinationTopic and
            // willMessage are read from it.
            if (clientConfig.get(WILL_DETAILS) instanceof BMap<?, ?> willDetails) {
                options.setWill(willDetails.get(DESTINATION_TOPIC).toString(),
                        MqttUtils.generateMqttMessage((BMap<BString, Object>) willDetails.get(WILL_MESSAGE)));
            }
            // messages are queued from the start, so none is lost between subscribe() and receive()
            BlockingQueue<BMap<BString, Object>> messages = new LinkedBlockingQueue<>();
            // The callback is registered before connect, so any message the broker sends right
            // after connecting reaches the queue. The other callbacks do nothing, so a lost
            // connection is seen only through isConnected() in nextResult.
            client.setCallback(new MqttCallback() {
                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    // Runs on a Paho thread. The unbounded LinkedBlockingQueue accepts without
                    // waiting, and each message is converted to a record once, here.
                    messages.add(MqttUtils.generateBallerinaMessage(topic, message));
                }

                @Override
                public void disconnected(MqttDisconnectResponse disconnectResponse) {
                }

                @Override
                public void mqttErrorOccurred(MqttException exception) {
                }

                @Override
                public void deliveryComplete(IMqttToken token) {
                }

                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                }

                @Override
                public void authPacketArrived(int reasonCode, MqttProperties properties) {
                }
            });
            // On a failed connect the client is closed before the exception is rethrown, and the
            // outer catch then returns it as an error.
            try {
                client.connect(options).waitForCompletion();
            } catch (MqttException e) {
                client.close();
                throw e;
            }
            // Native data is written only after a successful connect, so a failed init leaves the
            // object without a client, options or queue.
            clientObject.addNativeData(CLIENT, client);
            clientObject.addNativeData(CONNECTION_OPTIONS, options);
            clientObject.addNativeData(MESSAGE_QUEUE, messages);
            return null;
        } catch (Exception e) {
            return MqttUtils.createMqttError(e);
        }
    }

    /**
     * Blocks until the publish token completes, then returns a DeliveryToken holding Paho's
     * message id and the topic it was sent to.
     */
    public static Object externPublish(BalEnvironment env, BObject clientObject, BString topic,
                                       BMap<BString, Object> message) {
        MqttAsyncClient client = (MqttAsyncClient) clientObject.getNativeData(CLIENT);
        try {
            IMqttToken token = client.publish(topic.getValue(), MqttUtils.generateMqttMessage(message));
            token.waitForCompletion();
            BMap<BString, Object> deliveryToken = MqttUtils.createRecord("DeliveryToken");
            // The int id is widened to long because a Ballerina int is a 64-bit value.
            deliveryToken.put(MESSAGE_ID, (long) token.getMessageId());
            deliveryToken.put(TOPIC, topic);
            return deliveryToken;
        } catch (Exception e) {
            return MqttUtils.createMqttError(e);
        }
    }

    /**
     * All topics go out in one subscribe request, and the call waits for it. Messages on those
     * topics land in the queue made by externInit.
     */
    public static Object externSubscribe(BObject clientObject, BArray subscriptions) {
        try {
            MqttUtils.subscribe((MqttAsyncClient) clientObject.getNativeData(CLIENT), subscriptions);
            return null;
        } catch (MqttException e) {
            return MqttUtils.createMqttError(e);
        }
    }

    /**
     * Each call makes a new StreamIterator over the same queue, so streams share messages rather
     * than copying them: a message taken by one stream is not seen by another.
     */
    public static Object externReceive(BObject clientObject, BTypedesc streamType) {
        BObject iterator = MqttUtils.createObject("StreamIterator");
        iterator.addNativeData(MESSAGE_QUEUE, clientObject.getNativeData(MESSAGE_QUEUE));
        iterator.addNativeData(CLIENT, clientObject.getNativeData(CLIENT));
        // The stream's element and completion types come from the typedesc passed in.
        return new StreamValue(streamType.getDescribingType(), iterator);
    }

    /** Waits for the next message that arrives on the client's subscriptions, while the client is connected. */
    public static Object nextResult(BalEnvironment env, BObject iterator) {
        BlockingQueue<?> messages = (BlockingQueue<?>) iterator.getNativeData(MESSAGE_QUEUE);
        MqttAsyncClient client = (MqttAsyncClient) iterator.getNativeData(CLIENT);
        try {
            Object message;
            // Polls in 100 ms slices instead of take(), so a disconnect is noticed within about
            // 100 ms. The connection is checked only when the queue is empty, so a message queued
            // before a disconnect is still returned.
            while ((message = messages.poll(100, TimeUnit.MILLISECONDS)) == null) {
                if (!client.isConnected()) {
                    return MqttUtils.createMqttError(
                            new MqttException(MqttClientException.REASON_CODE_CLIENT_NOT_CONNECTED));
                }
            }
            return message;
        } catch (InterruptedException e) {
            // Restores the interrupt flag that poll cleared, so the runtime can still see it.
            Thread.currentThread().interrupt();
            return MqttUtils.createMqttError(e);
        }
    }

    /** The stream holds nothing of its own: messages that arrive later stay queued for the next receive(). */
    public static Object closeStream(BObject iterator) {
        return null;
    }

    public static Object externIsConnected(BObject clientObject) {
        return ((MqttAsyncClient) clientObject.getNativeData(CLIENT)).isConnected();
    }

    /**
     * Disconnects but keeps the client and its stored options, so externReconnect can connect
     * again with the same settings.
     */
    public static Object externDisconnect(BObject clientObject) {
        try {
            ((MqttAsyncClient) clientObject.getNativeData(CLIENT)).disconnect().waitForCompletion();
            return null;
        } catch (MqttException e) {
            return MqttUtils.createMqttError(e);
        }
    }

    /**
     * Reuses the options stored by externInit, which include the credentials, TLS factory and
     * will.
     */
    public static Object externReconnect(BObject clientObject) {
        try {
            ((MqttAsyncClient) clientObject.getNativeData(CLIENT)).connect(
                    (MqttConnectionOptions) clientObject.getNativeData(CONNECTION_OPTIONS)).waitForCompletion();
            return null;
        } catch (MqttException e) {
            return MqttUtils.createMqttError(e);
        }
    }

    /**
     * Disconnects only when connected, then always closes. After close, the client object cannot
     * connect again.
     */
    public static Object externClose(BObject clientObject) {
        try {
            MqttAsyncClient client = (MqttAsyncClient) clientObject.getNativeData(CLIENT);
            if (client.isConnected()) {
                client.disconnect().waitForCompletion();
            }
            client.close();
            return null;
        } catch (MqttException e) {
            return MqttUtils.createMqttError(e);
        }
    }
}
