/*
 * Natives of the caller object, which read the native data stored on it: the manual-acks flag, the
 * received message map and the Paho MqttAsyncClient. complete acknowledges the message to the
 * broker when manual acks are on, and respond publishes a reply through the same client. Client
 * failures come back as returned mqtt error values, not thrown.
 */
package io.ballerina.stdlib.mqtt.caller;

import io.ballerina.runtime.api.values.BArray;
import io.ballerina.runtime.api.values.BMap;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.BalEnvironment;
import io.ballerina.stdlib.mqtt.utils.MqttUtils;
import org.eclipse.paho.mqttv5.client.MqttAsyncClient;
import org.eclipse.paho.mqttv5.common.MqttException;
import org.eclipse.paho.mqttv5.common.MqttMessage;

import static io.ballerina.stdlib.mqtt.utils.MqttUtils.CLIENT;
import static io.ballerina.stdlib.mqtt.utils.MqttUtils.CORRELATION_DATA;
import static io.ballerina.stdlib.mqtt.utils.MqttUtils.MANUAL_ACKS_ENABLED;
import static io.ballerina.stdlib.mqtt.utils.MqttUtils.MESSAGE;
import static io.ballerina.stdlib.mqtt.utils.MqttUtils.MESSAGE_ID;
import static io.ballerina.stdlib.mqtt.utils.MqttUtils.PROPERTIES;
import static io.ballerina.stdlib.mqtt.utils.MqttUtils.QOS;
import static io.ballerina.stdlib.mqtt.utils.MqttUtils.RESPONSE_TOPIC;

/**
 * The natives of the mqtt:Caller, which knows the message it was made for and the listener's client.
 */
public class CallerActions {

    /**
     * Only static natives; not instantiable.
     */
    private CallerActions() {
    }

    /** Acknowledges the message; without manual acks the client has already done so. */
    public static Object complete(BalEnvironment env, BObject caller) {
        // The flag must be stored as a Boolean; nil is returned at once when it is false.
        if (!(Boolean) caller.getNativeData(MANUAL_ACKS_ENABLED)) {
            return null;
        }
        BMap<BString, Object> message = (BMap<BString, Object>) caller.getNativeData(MESSAGE);
        // Example: a message with id 7 and qos 1 calls messageArrivedComplete(7, 1); both are
        // narrowed from long to int.
        try {
            ((MqttAsyncClient) caller.getNativeData(CLIENT)).messageArrivedComplete(
                    message.getIntValue(MESSAGE_ID).intValue(), message.getIntValue(QOS).intValue());
            return null;
        } catch (MqttException e) {
            return MqttUtils.createMqttError(e);
        }
    }

    /** Publishes the response to the message's responseTopic, carrying its correlationData. */
    public static Object respond(BalEnvironment env, BObject caller, BMap<BString, Object> response) {
        BMap<BString, Object> message = (BMap<BString, Object>) caller.getNativeData(MESSAGE);
        BMap<BString, Object> properties = (BMap<BString, Object>) message.get(PROPERTIES);
        // The pattern binds responseTopic, used for the publish; a missing or non-string topic
        // returns an error before any message is built.
        if (!(properties.get(RESPONSE_TOPIC) instanceof BString responseTopic)) {
            return MqttUtils.createMqttError("Response topic is not set");
        }
        MqttMessage mqttMessage = MqttUtils.generateMqttMessage(response);
        // Correlation data is copied only when the property is a list; otherwise the reply carries
        // none.
        if (properties.get(CORRELATION_DATA) instanceof BArray correlationData) {
            mqttMessage.getProperties().setCorrelationData(correlationData.getBytes());
        }
        // waitForCompletion blocks until Paho finishes the publish, so a failure surfaces here as
        // MqttException.
        try {
            ((MqttAsyncClient) caller.getNativeData(CLIENT)).publish(responseTopic.getValue(), mqttMessage)
                    .waitForCompletion();
            return null;
        } catch (MqttException e) {
            return MqttUtils.createMqttError(e);
        }
    }
}
