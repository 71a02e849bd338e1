/*
 * Runs a request/response round trip through an MQTT broker with the Ballerina mqtt module. A
 * listener's service answers each request that names a response topic. A client subscribes to that
 * topic, publishes one request per message argument and reads back as many responses. All module
 * calls run through Host on strands, and check turns each returned error into a thrown BError, so
 * every such failure reaches the one catch.
 */
package mqtt.example;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BArray;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BMap;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.StreamValue;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A request/response round trip through a broker, as a Ballerina program that uses ballerina/mqtt would make it:
 * a listener's service answers each request, and a client publishes the requests and reads the answers.
 * Usage: Example serverUri topic message...
 */
public final class Example {

    private Example() {
    }

    /**
     * args[0] is the broker URI and args[1] the topic; each later argument is one request payload.
     */
    public static void main(String[] args) {
        String serverUri = args[0];
        String topic = args[1];
        // For topic "jobs" responses use "jobs/responses", which the client subscribes to and
        // every request names.
        String responseTopic = topic + "/responses";
        try {
            Host host = Host.start();
            BObject listener = host.create("Listener", bString(serverUri), bString("example-listener"),
                    bString(topic), Host.record("ListenerConfiguration"));
            // The map gives each remote method's parameter count: onMessage gets the message and
            // an object offering respond, onError gets only the error.
            BObject service = Host.service(Map.of("onMessage", 2, "onError", 1), (strand, method, params) -> {
                if (method.equals("onError")) {
                    System.err.println("listener error: " + ((BError) params[0]).getMessage());
                    return null;
                }
                BMap<BString, Object> message = (BMap<BString, Object>) params[0];
                String payload = text(message.get(bString("payload")));
                System.out.println("service received on " + message.get(bString("topic")) + ": " + payload);
                BMap<?, ?> properties = (BMap<?, ?>) message.get(bString("properties"));
                // Messages without a responseTopic property are printed but not answered.
                if (!properties.containsKey(bString("responseTopic"))) {
                    return null;
                }
                // Request "a" is answered with payload "answer to a"; respond's result becomes the
                // method's result.
                return ((BObject) params[1]).call(strand, "respond", Host.record("Message",
                        "payload", bytes("answer to " + payload)));
            });
            host.call(listener, "attach", service, null);
            check(host.call(listener, "start"));
            // Registered with the runtime registry whose gracefulStop runs at the end.
            host.runtime.runtimeRegistry.registerListener(listener);

            BObject client = host.create("Client", bString(serverUri), bString("example-client"),
                    Host.record("ClientConfiguration"));
            check(host.call(client, "subscribe", bString(responseTopic)));
            // receive takes the value that $Client_Client_receive_T returns on a strand; the
            // result is read as a stream.
            StreamValue responses = (StreamValue) check(host.call(client, "receive",
                    host.run(ballerina.mqtt._1.client::$Client_Client_receive_T)));
            for (int i = 2; i < args.length; i++) {
                // Correlation data counts from 1: with args "uri t a b", "a" carries "request-1"
                // and "b" carries "request-2".
                BMap<?, ?> token = (BMap<?, ?>) check(host.call(client, "publish", bString(topic),
                        Host.record("Message", "payload", bytes(args[i]), "properties",
                                Host.record("MessageProperties", "responseTopic", bString(responseTopic),
                                        "correlationData", bytes("request-" + (i - 1))))));
                System.out.println("published message " + token.get(bString("messageId")) + " to "
                        + token.get(bString("topic")));
            }
            for (int i = 2; i < args.length; i++) {
                // One read per request; next yields a record whose value field holds the response
                // message.
                BMap<?, ?> next = (BMap<?, ?>) check(host.call(responses.getIteratorObj(), "next"));
                BMap<?, ?> response = (BMap<?, ?>) next.get(bString("value"));
                BMap<?, ?> properties = (BMap<?, ?>) response.get(bString("properties"));
                System.out.println("client received " + text(response.get(bString("payload")))
                        + " (correlation " + text(properties.get(bString("correlationData"))) + ")");
            }
            // The stream closes before the client, and gracefulStop needs a strand, hence
            // host.run.
            check(host.call(responses.getIteratorObj(), "close"));
            check(host.call(client, "close"));
            host.run(strand -> {
                host.runtime.runtimeRegistry.gracefulStop(strand);
                return null;
            });
        } catch (BError error) {
            System.err.println(error.getMessage());
            System.exit(1);
        }
    }

    /**
     * A returned error is thrown for main's catch; any other result, null included, passes
     * through.
     */
    private static Object check(Object result) {
        if (result instanceof BError error) {
            throw error;
        }
        return result;
    }

    private static BString bString(String value) {
        return StringUtils.fromString(value);
    }

    private static ArrayValue bytes(String value) {
        return new ArrayValue(value.getBytes(StandardCharsets.UTF_8));
    }

    private static String text(Object bytes) {
        return new String(((BArray) bytes).getBytes(), StandardCharsets.UTF_8);
    }
}
