/*
 * Drives a listener through init, attach and detach, start, and stop, using one Paho client kept
 * in the listener's native data. externInit builds the client and its options without connecting.
 * Attached services go into a copy-on-write list that the callback reads for every message.
 * externStart builds the MqttListenerCallback, connects and subscribes, and records the subscribed
 * topics and the callback's dispatcher so that the stop natives can unsubscribe and shut the
 * dispatcher down. externAttach stores the scheduler that the callback uses to run services, so it
 * must have run before any message is dispatched.
 */
package io.ballerina.stdlib.mqtt.listener;

import io.ballerina.runtime.api.values.BArray;
import io.ballerina.runtime.api.values.BMap;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.BalEnvironment;
import io.ballerina.stdlib.mqtt.utils.MqttUtils;
import org.eclipse.paho.mqttv5.client.MqttAsyncClient;
import org.eclipse.paho.mqttv5.client.MqttConnectionOptions;
import org.eclipse.paho.mqttv5.client.persist.MemoryPersistence;
import org.eclipse.paho.mqttv5.common.MqttException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

import static io.ballerina.stdlib.mqtt.utils.MqttUtils.CLIENT;
import static io.ballerina.stdlib.mqtt.utils.MqttUtils.CONNECTION_CONFIG;
import static io.ballerina.stdlib.mqtt.utils.MqttUtils.CONNECTION_OPTIONS;
import static io.ballerina.stdlib.mqtt.utils.MqttUtils.MANUAL_ACKS;
import static io.ballerina.stdlib.mqtt.utils.MqttUtils.MANUAL_ACKS_ENABLED;

/**
 * The natives of the mqtt:Listener.
 */
public class ListenerActions {

    /**
     * Package-visible keys, because MqttListenerCallback reads the service list and the scheduler
     * under them.
     */
    static final String SERVICES = "services";
    static final String SCHEDULER = "scheduler";
    /**
     * Keys used only here: TOPICS holds the String[] subscribed at start, and DISPATCHER holds the
     * callback's executor.
     */
    private static final String TOPICS = "topics";
    private static final String DISPATCHER = "dispatcher";

    private ListenerActions() {
    }

    /**
     * Only prepares the client and its options; nothing connects until externStart.
     */
    public static Object externInit(BObject listener, BString serverUri, BString clientId,
                                    BMap<BString, Object> config) {
        try {
            MqttAsyncClient client = new MqttAsyncClient(serverUri.getValue(), clientId.getValue(), new MemoryPersistence());
            MqttConnectionOptions options =
                    MqttUtils.getMqttConnectOptions((BMap<BString, Object>) config.get(CONNECTION_CONFIG));
            boolean manualAcks = config.getBooleanValue(MANUAL_ACKS);
            // With manual acks on, Paho leaves acknowledging qos 1 and 2 messages to the
            // application. The flag is also copied to each Caller under MANUAL_ACKS_ENABLED.
            client.setManualAcks(manualAcks);
            listener.addNativeData(CLIENT, client);
            listener.addNativeData(CONNECTION_OPTIONS, options);
            listener.addNativeData(MANUAL_ACKS_ENABLED, manualAcks);
            // A CopyOnWriteArrayList lets attach and detach change the list while the dispatcher
            // thread iterates it. Each iteration sees the list as it was when that iteration
            // began.
            listener.addNativeData(SERVICES, new CopyOnWriteArrayList<BObject>());
            return null;
        } catch (Exception e) {
            return MqttUtils.createMqttError(e);
        }
    }

    /**
     * Each attach overwrites the stored scheduler with that of the current strand, and the
     * callback uses whichever was stored last.
     */
    public static Object externAttach(BalEnvironment env, BObject listener, BObject service, Object name) {
        ((List<BObject>) listener.getNativeData(SERVICES)).add(service);
        listener.addNativeData(SCHEDULER, env.getStrand().scheduler);
        return null;
    }

    /**
     * remove takes out only the first matching entry, so a service attached twice stays in the
     * list once.
     */
    public static Object externDetach(BObject listener, BObject service) {
        ((List<BObject>) listener.getNativeData(SERVICES)).remove(service);
        return null;
    }

    public static Object externStart(BObject listener, BArray subscriptions) {
        MqttAsyncClient client = (MqttAsyncClient) listener.getNativeData(CLIENT);
        try {
            // Each start makes a new callback, and with it a new dispatcher thread. The callback
            // is set before connect, so messages that arrive as soon as the connection opens are
            // not missed.
            MqttListenerCallback callback = new MqttListenerCallback(listener);
            listener.addNativeData(DISPATCHER, callback.dispatcher);
            client.setCallback(callback);
            client.connect((MqttConnectionOptions) listener.getNativeData(CONNECTION_OPTIONS))
                    .waitForCompletion();
            // Subscribing waits for the connect to complete. The returned topics are kept for the
            // unsubscribe in externGracefulStop.
            listener.addNativeData(TOPICS, MqttUtils.subscribe(client, subscriptions));
            return null;
        } catch (MqttException e) {
            return MqttUtils.createMqttError(e);
        }
    }

    /**
     * Unsubscribes and disconnects, waiting for each step, then closes the client. shutdown lets
     * the dispatcher finish the tasks already queued before its thread ends.
     */
    public static Object externGracefulStop(BObject listener) {
        MqttAsyncClient client = (MqttAsyncClient) listener.getNativeData(CLIENT);
        try {
            if (client.isConnected()) {
                client.unsubscribe((String[]) listener.getNativeData(TOPICS)).waitForCompletion();
                client.disconnect().waitForCompletion();
            }
            client.close();
            if (listener.getNativeData(DISPATCHER) instanceof ExecutorService dispatcher) {
                dispatcher.shutdown();
            }
            return null;
        } catch (MqttException e) {
            return MqttUtils.createMqttError(e);
        }
    }

    /**
     * disconnectForcibly with zero quiesce and disconnect timeouts and no disconnect packet drops
     * the connection at once. shutdownNow discards queued tasks and interrupts the one that is
     * running.
     */
    public static Object externImmediateStop(BObject listener) {
        MqttAsyncClient client = (MqttAsyncClient) listener.getNativeData(CLIENT);
        try {
            if (client.isConnected()) {
                client.disconnectForcibly(0, 0, false);
            }
            client.close();
            if (listener.getNativeData(DISPATCHER) instanceof ExecutorService dispatcher) {
                dispatcher.shutdownNow();
            }
            return null;
        } catch (MqttException e) {
            return MqttUtils.createMqttError(e);
        }
    }
}
