/*
 * Checks three things about the module: its init class, run as a program, exits with 0; the native
 * side sees the same module object that the module's init set; and processSubscriptions turns each
 * accepted shape of subscription into an array of Subscription records with a topic and a qos.
 * processSubscriptions is called by name through the module's value creator.
 */
package io.ballerina.stdlib.mqtt;

import ballerina.mqtt._1.$_init;
import io.ballerina.runtime.api.values.BArray;
import io.ballerina.runtime.api.values.BMap;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.ValueCreator;
import io.ballerina.stdlib.mqtt.utils.ModuleUtils;
import mqtt.example.Host;
import org.junit.jupiter.api.Test;

import java.util.concurrent.TimeUnit;

import static io.ballerina.stdlib.mqtt.Broker.HOST;
import static io.ballerina.stdlib.mqtt.Broker.s;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ModuleTest {

    @Test
    void moduleStartsAndExitsZero() throws Exception {
        // Runs the module's init class as the main class of a separate JVM, whose output goes to
        // this one's console.
        Process module = new ProcessBuilder("java", "-cp", Broker.classpath(), "ballerina.mqtt._1.$_init")
                .inheritIO().start();
        assertTrue(module.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, module.exitValue());
        // the module's own init handed the module to the natives
        assertSame($_init.$currentModule, HOST.run(strand -> ModuleUtils.getModule()));
    }

    @Test
    void processSubscriptionsTakesEachShape() {
        // A bare topic string becomes one subscription at qos 1, so "a" gives "a:1".
        assertSubscriptions(s("a"), "a:1");
        ArrayValue topics = new ArrayValue(ballerina.mqtt._1.constants.array_types.t1.t);
        topics.add(0, s("a"));
        topics.add(1, s("b"));
        // Each topic in a string array becomes its own subscription at qos 1, in order.
        assertSubscriptions(topics, "a:1", "b:1");
        BMap<?, ?> subscription = Host.record("Subscription", "topic", s("c"), "qos", 2L);
        // A single Subscription record keeps its own qos, so it gives "c:2".
        assertSubscriptions(subscription, "c:2");
        ArrayValue subscriptions = new ArrayValue(ballerina.mqtt._1.constants.array_types.t0.t);
        subscriptions.add(0, subscription);
        // An array that already holds Subscription records comes back as the same object.
        assertSame(subscriptions, processSubscriptions(subscriptions));
    }

    private static void assertSubscriptions(Object input, String... expected) {
        BArray result = processSubscriptions(input);
        assertEquals(expected.length, result.size());
        for (int i = 0; i < expected.length; i++) {
            BMap<?, ?> subscription = (BMap<?, ?>) result.get(i);
            // Joins topic and qos with a colon, as in "a:1", for comparison with the expected
            // strings.
            assertEquals(expected[i], subscription.get(s("topic")) + ":" + subscription.get(s("qos")));
        }
    }

    private static BArray processSubscriptions(Object input) {
        // HOST.run supplies the strand that the value creator's call needs.
        return (BArray) HOST.run(strand -> ValueCreator.getValueCreator($_init.$currentModule)
                .call(strand, "processSubscriptions", new Object[]{input}));
    }
}
