/*
 * Starts a mosquitto broker as a child process and copies its combined output into a log, which
 * tests poll for expected lines. It also holds the static helpers that every test class shares.
 * The constructor returns only after the broker has logged " running", so a new Broker is ready
 * for connections. close() destroys the process and waits for it to end. HOST is started once when
 * the class loads and serves every helper that calls into the module: converting strings and
 * bytes, building Message records, and reading messages from receive() streams.
 */
package io.ballerina.stdlib.mqtt;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BArray;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BMap;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.StreamValue;
import mqtt.example.Host;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.fail;

/**
 * A mosquitto process of the tests, started from a configuration in src/test/resources and logging all it does;
 * with the module, started once for all tests by the example's host, and small helpers.
 */
final class Broker implements AutoCloseable {

    /**
     * Runs in the class initializer, so the first test that touches Broker starts the host and
     * every later test in the JVM reuses it.
     */
    static final Host HOST = Host.start();
    static final String URI = "tcp://localhost:18830";
    static final File RESOURCES = new File("src/test/resources").getAbsoluteFile();

    private final Process process;
    /**
     * A StringBuffer, because the reader thread appends to it while test threads read it through
     * awaitLog and log().
     */
    private final StringBuffer log = new StringBuffer();

    Broker(String config) throws Exception {
        // -v makes mosquitto log each packet, which tests match in lines such as "Received
        // DISCONNECT from ...". The relative config name resolves against RESOURCES, the working
        // directory. Merging stderr into stdout puts whatever mosquitto prints into one stream.
        process = new ProcessBuilder("mosquitto", "-v", "-c", config).directory(RESOURCES)
                .redirectErrorStream(true).start();
        // The reader ends when the process's output closes, and the catch swallows the I/O error
        // that stopping the broker may raise.
        Thread reader = new Thread(() -> {
            try (BufferedReader lines = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                lines.lines().forEach(line -> log.append(line).append('\n'));
            } catch (IOException | UncheckedIOException e) {
                // the broker has stopped
            }
        });
        // As a daemon thread the reader cannot keep the JVM alive once the tests are done.
        reader.setDaemon(true);
        reader.start();
        awaitLog(" running");
    }

    void awaitLog(String text) throws InterruptedException {
        // Polls up to 200 times at 50 ms, about 10 seconds in total, before failing with the whole
        // log so far.
        for (int i = 0; i < 200 && !log.toString().contains(text); i++) {
            Thread.sleep(50);
        }
        if (!log.toString().contains(text)) {
            fail("the broker did not log '" + text + "':\n" + log);
        }
    }

    String log() {
        return log.toString();
    }

    @Override
    public void close() throws InterruptedException {
        process.destroy();
        // Waiting for exit means the next test's broker does not start while this one still holds
        // its port.
        process.waitFor();
    }

    static String classpath() throws Exception {
        // The module's own classes come first, followed by the dependency classpath that
        // target/classpath.txt holds, trimmed of its trailing newline.
        return "target/classes" + File.pathSeparator + Files.readString(Path.of("target/classpath.txt")).trim();
    }

    static BString s(String value) {
        return StringUtils.fromString(value);
    }

    static ArrayValue bytes(String value) {
        return new ArrayValue(value.getBytes(StandardCharsets.UTF_8));
    }

    static String text(Object bytes) {
        return new String(((BArray) bytes).getBytes(), StandardCharsets.UTF_8);
    }

    static BMap<BString, Object> message(String payload, Object... fields) {
        BMap<BString, Object> message = Host.record("Message", fields);
        message.put(s("payload"), bytes(payload));
        return message;
    }

    /** The next message of a stream that receive() gave. */
    static BMap<BString, Object> next(StreamValue stream) {
        Object next = HOST.call(stream.getIteratorObj(), "next");
        if (next instanceof BError error) {
            throw error;
        }
        // The iterator's next gives either an error or a record that wraps the message under
        // "value". An error is thrown, since BError is unchecked, so a test fails with its
        // message.
        return (BMap<BString, Object>) ((BMap<BString, Object>) next).get(s("value"));
    }

    static StreamValue receive(BObject client) {
        return (StreamValue) HOST.call(client, "receive",
                HOST.run(ballerina.mqtt._1.client::$Client_Client_receive_T));
    }
}
