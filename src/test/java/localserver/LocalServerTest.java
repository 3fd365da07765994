/*
 * Before each test, a LocalServer starts on a free port (0) over a fresh temporary folder, and it
 * stops after. get sends a request type, Base64-encoded in the rt parameter of /api.php with fixed
 * device and version fields, and returns the body as UTF-8. The tests check the server time
 * answer, and that expiry and subscription requests are refused.
 */
package localserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LocalServerTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        server = new LocalServer(0, data.getRoot()).start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private String get(String type) throws Exception {
        // This is standard Base64 with padding, not the URL-safe form.
        String rt = Base64.getEncoder().encodeToString(type.getBytes(StandardCharsets.UTF_8));
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort()
                + "/api.php?rt=" + rt + "&device_id=d1&nocache=0.5&verN=1.0&verC=1").openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return body.toString(StandardCharsets.UTF_8);
        }
    }

    @Test
    public void serverTimeIsTheClock() throws Exception {
        // Truncated to whole seconds because the served format has none, so 12345 ms becomes
        // 12000.
        long before = System.currentTimeMillis() / 1000 * 1000;
        // Parsed in the JVM's default zone, which the in-process server shares.
        long served = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(get("SERVER-TIME")).getTime();
        assertTrue(served >= before && served <= System.currentTimeMillis());
    }

    @Test
    public void licenceExpiryAndSubscriptionRequestsRefuse() throws Exception {
        // A remaining count of 0 is the refusal.
        assertEquals("{\"remaining\":0,\"notifyBefore\":3}", get("APPEXPIRY"));
        assertEquals("FALSE", get("CHECK-SUBSCRIBE"));
        assertFalse(get("PREM-SUBSCRIBE").contains("SUCCESS"));
        assertTrue(get("SERVER-INFO").contains("\"subscribed\":0"));
    }
}
