/*
 * Turns Paho callback events into calls on Ballerina services. messageArrived, disconnected and
 * mqttErrorOccurred each queue one task on a single-thread dispatcher. That task walks the
 * listener's current service list and runs each service's method through invoke. invoke takes the
 * scheduler that externAttach stored and blocks the dispatcher thread until the strand ends, so
 * one task finishes before the next starts. The dispatcher is created with the callback and shut
 * down by the listener's stop natives.
 */
package io.ballerina.stdlib.mqtt.listener;

import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BMap;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Scheduler;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BMethodType;
import io.ballerina.runtime.internal.types.BObjectType;
import io.ballerina.runtime.internal.values.FPValue;
import io.ballerina.stdlib.mqtt.utils.MqttUtils;
import org.eclipse.paho.mqttv5.client.IMqttToken;
import org.eclipse.paho.mqttv5.client.MqttCallback;
import org.eclipse.paho.mqttv5.client.MqttDisconnectResponse;
import org.eclipse.paho.mqttv5.common.MqttException;
import org.eclipse.paho.mqttv5.common.MqttMessage;
import org.eclipse.paho.mqttv5.common.packet.MqttProperties;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static io.ballerina.stdlib.mqtt.utils.MqttUtils.CLIENT;
import static io.ballerina.stdlib.mqtt.utils.MqttUtils.MANUAL_ACKS_ENABLED;
import static io.ballerina.stdlib.mqtt.utils.MqttUtils.MESSAGE;

/**
 * Hands each message that reaches a started listener to the remote onMessage of its attached services, and each
 * error it meets to their onError. Services run on strands, one message at a time in arrival order, off the MQTT
 * client's own thread so that they can publish and acknowledge while they run.
 */
public class MqttListenerCallback implements MqttCallback {

    private static final String ON_MESSAGE = "onMessage";
    private static final String ON_ERROR = "onError";

    private final BObject listener;
    /**
     * A daemon thread, so a listener that is never stopped does not keep the JVM alive. The single
     * thread means all services for one message finish before the next task begins.
     */
    final ExecutorService dispatcher = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "mqtt-listener-dispatcher");
        thread.setDaemon(true);
        return thread;
    });

    public MqttListenerCallback(BObject listener) {
        this.listener = listener;
    }

    @Override
    public void messageArrived(String topic, MqttMessage mqttMessage) {
        // The record is built on the Paho thread before queuing, so one record is shared by every
        // service that gets this message.
        BMap<BString, Object> message = MqttUtils.generateBallerinaMessage(topic, mqttMessage);
        dispatcher.execute(() -> {
            // The list is read when the task runs, so a service attached or detached after the
            // message arrived is already reflected.
            for (BObject service : (List<BObject>) listener.getNativeData(ListenerActions.SERVICES)) {
                // Each service gets a new Caller, which carries the client for publishing and
                // acknowledging, the message it answers, and the manual-ack flag.
                BObject caller = MqttUtils.createObject("Caller");
                caller.addNativeData(CLIENT, listener.getNativeData(CLIENT));
                caller.addNativeData(MESSAGE, message);
                caller.addNativeData(MANUAL_ACKS_ENABLED, listener.getNativeData(MANUAL_ACKS_ENABLED));
                BMethodType onMessage = getMethod(service, ON_MESSAGE);
                // onMessage may declare a Caller as its second parameter. For example,
                // onMessage(Message m, Caller c) gets both arguments, while any other parameter
                // count gets only the message.
                Object[] args = onMessage.getType().getParameters().length == 2
                        ? new Object[]{message, caller} : new Object[]{message};
                Object result = invoke(service, ON_MESSAGE, args);
                // An error that onMessage returns or panics goes to the same service's onError.
                if (result instanceof BError error) {
                    onError(service, error);
                }
            }
        });
    }

    @Override
    public void disconnected(MqttDisconnectResponse disconnectResponse) {
        // A disconnect with a cause keeps that cause's message and reason code; without one, the
        // broker's reason string forms the message.
        BError error = disconnectResponse.getException() != null
                ? MqttUtils.createMqttError(disconnectResponse.getException())
                : MqttUtils.createMqttError("Disconnected from the server: " + disconnectResponse.getReasonString());
        dispatchError(error);
    }

    @Override
    public void mqttErrorOccurred(MqttException exception) {
        dispatchError(MqttUtils.createMqttError(exception));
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

    /**
     * Errors not tied to a message go to every attached service, through the same dispatcher, so
     * they keep their order relative to queued messages.
     */
    private void dispatchError(BError error) {
        dispatcher.execute(() -> {
            for (BObject service : (List<BObject>) listener.getNativeData(ListenerActions.SERVICES)) {
                onError(service, error);
            }
        });
    }

    /**
     * When the service has no onError method, the error is only printed to standard error.
     */
    private void onError(BObject service, BError error) {
        if (getMethod(service, ON_ERROR) != null) {
            invoke(service, ON_ERROR, error);
        } else {
            System.err.println("error: " + error.getMessage());
        }
    }

    /** Runs a remote method of the service on a strand and waits for it; a panic is its error. */
    private Object invoke(BObject service, String methodName, Object... args) {
        Scheduler scheduler = (Scheduler) listener.getNativeData(ListenerActions.SCHEDULER);
        try {
            // startIsolatedWorker runs service.call on a new strand, which it passes as the first
            // argument. get() then waits on this dispatcher thread for the result.
            return scheduler.startIsolatedWorker(new FPValue(strandArgs ->
                            service.call((Strand) strandArgs[0], methodName, args), null, methodName, true),
                    null, PredefinedTypes.TYPE_ANY, methodName, null, new Object[1]).get();
        } catch (BError panic) {
            return panic;
        } catch (RuntimeException panic) {
            return MqttUtils.createMqttError(panic);
        }
    }

    /**
     * Matches the exact name among the object type's methods, and returns null when the service
     * has no such method.
     */
    private static BMethodType getMethod(BObject service, String methodName) {
        for (BMethodType method : ((BObjectType) service.getType()).getMethods()) {
            if (method.getName().equals(methodName)) {
                return method;
            }
        }
        return null;
    }
}
