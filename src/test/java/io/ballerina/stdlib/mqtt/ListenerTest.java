/*
 * Tests the Listener with a service built by Host.service, whose callback records each remote call
 * as {method, arguments, result} in the calls queue. Tests read these records in order with
 * nextCall. Each test gets its own broker. The listener helper has attached the service and
 * started the listener before it returns, and it keeps the service so that detach can name it. The
 * tests cover responding through the caller, manual acknowledgements, detach and both kinds of
 * stop, and errors reaching onError.
 */
package io.ballerina.stdlib.mqtt;

import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BMap;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.StreamValue;
import mqtt.example.Host;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static io.ballerina.stdlib.mqtt.Broker.HOST;
import static io.ballerina.stdlib.mqtt.Broker.URI;
import static io.ballerina.stdlib.mqtt.Broker.bytes;
import static io.ballerina.stdlib.mqtt.Broker.message;
import static io.ballerina.stdlib.mqtt.Broker.next;
import static io.ballerina.stdlib.mqtt.Broker.receive;
import static io.ballerina.stdlib.mqtt.Broker.s;
import static io.ballerina.stdlib.mqtt.Broker.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

class ListenerTest {

    private Broker broker;
    /**
     * Callbacks add to the queue from the listener's threads while the test thread takes from it,
     * hence a blocking queue. JUnit makes a new instance per test, so the queue starts empty.
     */
    private final BlockingQueue<Object[]> calls = new LinkedBlockingQueue<>();
    private BObject service;

    @BeforeEach
    void startBroker() throws Exception {
        broker = new Broker("mosquitto.conf");
    }

    @AfterEach
    void stopBroker() throws Exception {
        broker.close();
    }

    /** A listener with a service whose remote methods record each call, their arguments and their result. */
    private BObject listener(String clientId, String topic, Map<String, Integer> remoteMethods, Object... config) {
        // remoteMethods maps each method name to its parameter count. onMessage with 2 gets the
        // message and the caller; with 1 it gets only the message.
        BObject listener = HOST.create("Listener", s(URI), s(clientId), s(topic),
                Host.record("ListenerConfiguration", config));
        service = Host.service(remoteMethods, (strand, method, args) -> {
            // Only a two-parameter onMessage responds. Its result, nil or a respond error, becomes
            // the method's return value, which tests read as call[2] and which errorsReachOnError
            // sees passed on to onError.
            Object result = method.equals("onMessage") && args.length == 2 ? respond(strand, args) : null;
            calls.add(new Object[]{method, args, result});
            return result;
        });
        assertNull(HOST.call(listener, "attach", service, null));
        assertNull(HOST.call(listener, "start"));
        return listener;
    }

    private static Object respond(Strand strand, Object[] args) {
        String request = text(((BMap<?, ?>) args[0]).get(s("payload")));
        // The test below shows the answer going to the request's responseTopic, carrying the
        // request's correlationData.
        return ((BObject) args[1]).call(strand, "respond", message("answer to " + request));
    }

    private Object[] nextCall() throws InterruptedException {
        Object[] call = calls.poll(10, TimeUnit.SECONDS);
        // After 10 seconds with no call it returns a placeholder named "none" with no arguments.
        // Any name check or argument index on it then fails, so a missing call ends the test
        // instead of hanging it.
        return call != null ? call : new Object[]{"none", new Object[0], null};
    }

    @Test
    void dispatchesToOnMessageWhoseCallerResponds() throws Exception {
        BObject listener = listener("responder", "req/#", Map.of("onMessage", 2));
        BObject client = ClientTest.client("requester");
        HOST.call(client, "subscribe", s("resp/1"));
        StreamValue responses = receive(client);
        for (String request : new String[]{"first", "second"}) {
            HOST.call(client, "publish", s("req/" + request), message(request, "properties",
                    Host.record("MessageProperties", "responseTopic", s("resp/1"), "correlationData", bytes(request))));
        }
        for (String request : new String[]{"first", "second"}) {
            Object[] call = nextCall();
            BMap<?, ?> message = (BMap<?, ?>) ((Object[]) call[1])[0];
            // For the first request this compares "req/first first" with the topic and payload
            // that the service received.
            assertEquals("req/" + request + " " + request, message.get(s("topic")) + " " + text(message.get(s("payload"))));
            assertNull(call[2]);
            BMap<?, ?> response = next(responses);
            assertEquals("answer to " + request, text(response.get(s("payload"))));
            assertEquals(request, text(((BMap<?, ?>) response.get(s("properties"))).get(s("correlationData"))));
        }
        // without a responseTopic there is nobody to answer
        HOST.call(client, "publish", s("req/third"), message("third"));
        // The third message has no properties, so respond fails and its error becomes onMessage's
        // result.
        assertEquals("Response topic is not set", assertInstanceOf(BError.class, nextCall()[2]).getMessage());
        HOST.call(client, "close");
        HOST.call(listener, "gracefulStop");
    }

    @Test
    void manualAcksWaitForComplete() throws Exception {
        BObject listener = listener("acker", "ack/#", Map.of("onMessage", 1), "manualAcks", true);
        BObject client = ClientTest.client("ack-publisher");
        // the service only takes the message, so its caller is not handed in and nothing acknowledges it
        HOST.call(client, "publish", s("ack/1"), message("ack me"));
        // One argument confirms that only the message was handed in.
        assertEquals(1, ((Object[]) nextCall()[1]).length);
        // A missing PUBACK cannot be awaited, so the test gives the client 300 ms to send one
        // before checking that it did not.
        Thread.sleep(300);
        assertFalse(broker.log().contains("Received PUBACK from acker"));
        HOST.call(listener, "immediateStop");

        // A second listener under another client id. Its callback only collects the caller, so the
        // acknowledgement is left to the test.
        BObject ackingListener = HOST.create("Listener", s(URI), s("acking"), s("ack/#"),
                Host.record("ListenerConfiguration", "manualAcks", true));
        BlockingQueue<BObject> callers = new LinkedBlockingQueue<>();
        HOST.call(ackingListener, "attach", Host.service(Map.of("onMessage", 2), (strand, method, args) ->
                callers.add((BObject) args[1])), null);
        HOST.call(ackingListener, "start");
        HOST.call(client, "publish", s("ack/2"), message("ack me later"));
        BObject caller = callers.poll(10, TimeUnit.SECONDS);
        Thread.sleep(300);
        assertFalse(broker.log().contains("Received PUBACK from acking"));
        assertNull(HOST.call(caller, "complete"));
        // complete on the caller is what makes the listener send the PUBACK.
        broker.awaitLog("Received PUBACK from acking");
        HOST.call(client, "close");
    }

    @Test
    void detachStopsDispatchAndStopsEndTheConnection() throws Exception {
        BObject listener = listener("graceful", "d/#", Map.of("onMessage", 1));
        BObject client = ClientTest.client("detacher");
        HOST.call(client, "publish", s("d/1"), message("before"));
        assertEquals("before", text(((BMap<?, ?>) ((Object[]) nextCall()[1])[0]).get(s("payload"))));
        assertNull(HOST.call(listener, "detach", service));
        HOST.call(client, "publish", s("d/2"), message("after"));
        // No call is recorded within 500 ms of the publish after detach.
        assertNull(calls.poll(500, TimeUnit.MILLISECONDS));
        assertNull(HOST.call(listener, "gracefulStop"));
        // gracefulStop ends with a DISCONNECT packet. immediateStop, below, only closes the
        // connection, so the broker logs the close without a DISCONNECT.
        broker.awaitLog("Received DISCONNECT from graceful");

        BObject immediate = listener("immediate", "d/#", Map.of("onMessage", 1));
        assertNull(HOST.call(immediate, "immediateStop"));
        broker.awaitLog("Client immediate closed its connection");
        assertFalse(broker.log().contains("Received DISCONNECT from immediate"));
        HOST.call(client, "close");
    }

    @Test
    void errorsReachOnError() throws Exception {
        // With onError present, errors reach it as its one argument.
        listener("watched", "e/#", Map.of("onMessage", 2, "onError", 1));
        BObject client = ClientTest.client("unanswerable");
        // onMessage returns the error of a respond that has no responseTopic to go to
        HOST.call(client, "publish", s("e/1"), message("no topic to answer on"));
        assertEquals("onMessage", nextCall()[0]);
        Object[] call = nextCall();
        assertEquals("onError", call[0]);
        // The onMessage call comes first, followed by onError with the same respond error.
        assertEquals("Response topic is not set", ((BError) ((Object[]) call[1])[0]).getMessage());
        HOST.call(client, "close");
        // Stopping the broker mid-test drops the listener's connection, and the loss reaches
        // onError as one more error. The AfterEach close then finds the process already ended.
        broker.close();
        call = nextCall();
        assertEquals("onError", call[0]);
        assertInstanceOf(BError.class, ((Object[]) call[1])[0]);
    }
}
