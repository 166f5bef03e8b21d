/*
 * Runs ReportClient against a local JDK HttpServer. The handler records each request's path and
 * body, then answers 200 for /register and 403 for any other path. register must report status 0
 * and send a JSON body containing the account. login must report the server's 403. Callbacks
 * arrive asynchronously, so awaitAnswer polls for them.
 */
package app.net.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportClientTest {

    /**
     * Waits up to 250 rounds of 20 ms, about 5 seconds, and drains the main looper each round so
     * callbacks posted there run. On timeout it returns silently, and the next assertion fails.
     */
    private static void awaitAnswer(List<Integer> answers) throws InterruptedException {
        for (int i = 0; i < 250 && answers.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void registerSucceedsOnOkAndLoginFailsWithTheServersStatus() throws Exception {
        List<String> bodies = new ArrayList<>();
        // Port 0 lets the system choose a free port, which getAddress reads back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            bodies.add(exchange.getRequestURI().getPath() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/register") ? 200 : 403, -1);
            exchange.close();
        });
        server.start();
        try {
            // The shared client is pointed at the local server before either request.
            ReportClient.getInstance().serverUrl = "http://localhost:" + server.getAddress().getPort();
            List<Integer> answers = new ArrayList<>();
            ReportClient.getInstance().register("player", "secret", "Li Lei", "id", (status, msg, code) -> answers.add(status));
            awaitAnswer(answers);
            // A 200 answer must come back as status 0, not as 200.
            assertEquals(List.of(0), answers);
            assertTrue(bodies.get(0).startsWith("/register {"));
            assertTrue(bodies.get(0).contains("\"account\":\"player\""));

            // The list is cleared so awaitAnswer waits for the login answer instead of returning
            // at once.
            answers.clear();
            ReportClient.getInstance().login("13800000000", "secret", "id", (status, msg, code) -> answers.add(status));
            awaitAnswer(answers);
            // On failure, the HTTP status itself is passed through as the callback status.
            assertEquals(List.of(403), answers);
        } finally {
            // The server is stopped with no delay, even when an assertion above fails.
            server.stop(0);
        }
    }
}
