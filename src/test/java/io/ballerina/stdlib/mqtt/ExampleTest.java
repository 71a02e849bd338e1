/*
 * Runs the example program in a separate JVM on the test classpath and checks its output and exit
 * code. With a broker running it must answer each request it sends; against a port with no
 * listener it must exit with 1 and print only the connection error.
 */
package io.ballerina.stdlib.mqtt;

import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ExampleTest {

    private static String run(int expectedExit, String... args) throws Exception {
        // Four fixed words and then the arguments: with three arguments the array holds seven
        // entries.
        String[] command = new String[4 + args.length];
        System.arraycopy(new String[]{"java", "-cp", Broker.classpath(), "mqtt.example.Example"}, 0, command, 0, 4);
        System.arraycopy(args, 0, command, 4, args.length);
        Process example = new ProcessBuilder(command).redirectErrorStream(true).start();
        // A 60-second bound, so a hung example fails the test instead of blocking it.
        assertTrue(example.waitFor(60, TimeUnit.SECONDS));
        String output = new String(example.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(expectedExit, example.exitValue(), output);
        return output;
    }

    @Test
    void exampleAnswersEachMessageOrReportsTheError() throws Exception {
        try (Broker broker = new Broker("mosquitto.conf")) {
            // The arguments are the broker URI, the topic, and one request per remaining argument.
            // The correlation ids request-1 and request-2 follow the order of the arguments.
            String output = run(0, Broker.URI, "example/requests", "hello", "world");
            assertTrue(output.contains("service received on example/requests: hello"), output);
            assertTrue(output.contains("service received on example/requests: world"), output);
            assertTrue(output.contains("client received answer to hello (correlation request-1)"), output);
            assertTrue(output.contains("client received answer to world (correlation request-2)"), output);
        }
        // Runs after the try block has stopped the broker. Port 18839 has no listener, so the
        // example exits with 1.
        assertEquals("Unable to connect to server\n", run(1, "tcp://localhost:18839", "example/requests", "hello"));
    }
}
