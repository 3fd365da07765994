/*
 * Exercises the paid flows: the plan list, a subscription that fails, a report purchase refused
 * for a bad email, and a matching report purchase recorded by the test. Billing is driven through
 * BillingHelper's static test purchase, which the After method clears. The last test puts a
 * recording HTTP proxy in front of the local server and points the app at it through a system
 * property. It then checks the generate request, the kept pay history and the consumed purchase.
 * Dialogs and toasts are read through Robolectric shadows after the main looper's clock has been
 * advanced.
 */
package com.galnoto.astrologytools.clickastro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.avision.components.BillingHelper;
import com.avision.components.Purchase;
import com.horoscope.astrologytools.clickastro.tam.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PurchasesTest extends AppTestCase {

    @After
    public void forgetTheTestPurchase() {
        BillingHelper.setTestPurchase(null);
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Moves the main looper's clock forward and runs every task that falls due, including delayed
     * posts.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String latestAlertMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Gives an empty string when no alert has been shown, so startsWith and equality checks
        // fail plainly rather than with a NullPointerException.
        return dialog == null ? "" : String.valueOf(shadowOf(dialog).getMessage());
    }

    /**
     * The AppSettings preferences hold payHistory and horoData, which the tests read and seed.
     */
    private static SharedPreferences settings() {
        return app().getSharedPreferences("AppSettings", 0);
    }

    @Test
    public void planListShowsBothPlansWithTheirPrices() throws Exception {
        In_app_Purchase_Activity plans = Robolectric.buildActivity(In_app_Purchase_Activity.class).setup().get();
        // The prices are read only after the button shows "Buy now", which the test treats as
        // billing being ready.
        waitFor(() -> plans.buyCreditButton.getText().toString().equals("Buy now"));
        // the billing stand-in prices in the locale's currency, not rupees: the USD prices show
        assertEquals("30 days subscription - USD 7.99", plans.subscriptionDetails.getText().toString());
        assertEquals("Premium subscription - USD 14.99", plans.premiumDetails.getText().toString());
        ListView standard = (ListView) plans.findViewById(R.id.listView);
        assertEquals("Every chart and table\n", texts(standard.getAdapter().getView(0, null, standard)));
        ListView premium = (ListView) plans.findViewById(R.id.listView_premium);
        assertEquals("The full horoscope report\n", texts(premium.getAdapter().getView(1, null, premium)));
        // a recycled row shows its own position's text
        assertEquals("Every chart and table\n", texts(standard.getAdapter().getView(0, standard.getAdapter().getView(1, null, standard), standard)));
        assertEquals("The full horoscope report\n", texts(premium.getAdapter().getView(1, premium.getAdapter().getView(0, null, premium), premium)));
        assertEquals("Buy Now", plans.buyPremiumButton.getText().toString());
    }

    @Test
    public void subscriptionBuyEndsUnpaidWithTheFailureShown() throws Exception {
        In_app_Purchase_Activity plans = Robolectric.buildActivity(In_app_Purchase_Activity.class).setup().get();
        waitFor(() -> plans.buyCreditButton.getText().toString().equals("Buy now"));
        plans.buyCreditButton.performClick();
        idleFor(100);
        assertEquals("Transaction was canceled, Do you want to retry?", latestAlertMessage());
        assertFalse(plans.progressDialog.isShowing());
        assertEquals("Buy Now", plans.buyCreditButton.getText().toString());
        // A failed subscription writes neither the subscriptionAlert flag in the package-named
        // preferences nor any pay history.
        assertFalse(app().getSharedPreferences("com.galnoto.astrologytools.clickastro", 0).contains("subscriptionAlert"));
        assertFalse(settings().contains("payHistory"));
    }

    @Test
    public void reportPurchaseWithAnEmptyOrMalformedEmailIsRefused() throws Exception {
        SCMainActivity.appUtils = new AppUtils(app());
        FreeHoroscopeActivity.horoscopeId = "H1700";
        // One report section is seeded as stored XML; its HTML preview is escaped and its content
        // is empty, so the section offers a buy button.
        settings().edit().putString("horoData", "<section><id>S3A</id><title>Career and finance</title>"
                + "<preview>&lt;p&gt;The full report reads the career.&lt;/p&gt;</preview><content></content>"
                + "<items></items></section>").commit();
        HoroscopeView report = Robolectric.buildActivity(HoroscopeView.class).setup().get();
        idleFor(100);
        ((LinearLayout) report.findViewById(R.id.pred_buy_list)).getChildAt(0).findViewById(R.id.btn_buy).performClick();
        idleFor(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PurchaseDialog);
        Button buy = (Button) dialog.findViewById(R.id.btn_buy_credit);
        assertEquals("Buy the full horoscope (USD 4.99)", buy.getText().toString());
        EditText email = (EditText) dialog.findViewById(R.id.txt_email_id);
        // An empty address and one without a dot in the domain are both refused; the unchanged
        // button text shows that no purchase began.
        for (String refused : new String[] {"", "ravi@example"}) {
            email.setText(refused);
            buy.performClick();
            assertEquals("Please provide a valid email!", ShadowToast.getTextOfLatestToast());
            assertEquals("Buy the full horoscope (USD 4.99)", buy.getText().toString());
        }
        email.setText("ravi@example.com");
        buy.performClick();
        idleFor(100);
        // the billing stand-in fails every purchase: the report stays unpaid
        assertTrue(latestAlertMessage(), latestAlertMessage().startsWith("Error purchasing: "));
        assertFalse(report.purchased);
        assertFalse(settings().contains("payHistory"));
    }

    @Test
    public void reportPurchaseMarkedMadeByTheTestIsConsumedAndSentWithTheReportId() throws Exception {
        SCMainActivity.appUtils = new AppUtils(app());
        // The proxy's handler thread adds to the list while the test thread iterates it, so a
        // copy-on-write list is used.
        List<String> requests = new CopyOnWriteArrayList<String>();
        HttpServer proxy = recordingProxy(requests);
        try {
            TabviewCompatibilityResult result = Robolectric.buildActivity(TabviewCompatibilityResult.class,
                    new Intent(app(), TabviewCompatibilityResult.class).putExtra("region", "Kerala")).setup().get();
            // Robolectric's WebView records the URL but loads nothing, so the test fetches the
            // page itself and calls onPageFinished by hand.
            waitFor(() -> shadowOf(result.webView).getLastLoadedUrl() != null);
            // the page is loaded as the web view does: the server names the report in the address
            HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(result.webView).getLastLoadedUrl()).openConnection();
            // Redirects are turned off so that the Location header can be read; for example, an
            // address ending in "#R42" gives the report id "R42".
            page.setInstanceFollowRedirects(false);
            String reportAddress = page.getHeaderField("Location");
            String reportId = reportAddress.substring(reportAddress.lastIndexOf('#') + 1);
            shadowOf(result.webView).getWebViewClient().onPageFinished(result.webView, reportAddress);
            idleFor(100);

            result.findViewById(R.id.compat_buy).performClick();
            idleFor(100);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof CompatibilityReportDialog);
            assertEquals("Buy the full matching report (USD 2.99)",
                    ((TextView) dialog.findViewById(R.id.btn_buy_credit)).getText().toString());
            // The payload joins "scme_fm", the encoded device id, the report id and the email with
            // dashes; the JSON carries it with order id GPA.1234.
            String payload = "scme_fm-" + AppUtils.encode(DeviceInfo.deviceId) + "-" + reportId + "-meena@example.com";
            BillingHelper.setTestPurchase(new Purchase("scmelite.item.fullmatch", payload,
                    "{\"orderId\":\"GPA.1234\",\"productId\":\"scmelite.item.fullmatch\",\"developerPayload\":\"" + payload + "\"}"));
            ((EditText) dialog.findViewById(R.id.txt_email_id)).setText("meena@example.com");
            dialog.findViewById(R.id.btn_buy_credit).performClick();
            idleFor(100);

            String generate = null;
            // The last request whose rt parameter is the encoded GENERATE is kept.
            for (String request : requests)
                if (request.contains("rt=" + AppUtils.encode("GENERATE")))
                    generate = request;
            assertTrue(String.valueOf(requests), generate != null && generate.contains("&id=" + reportId + "&")
                    && generate.contains("&em=meena@example.com&purchaseData=%7B%22orderId%22%3A%22GPA.1234%22"));
            // the server replacement refuses every purchase; the app still keeps the report as bought
            assertEquals("Unable to reach the server. Check your internet.", ShadowToast.getTextOfLatestToast());
            assertTrue(result.reportPurchased);
            assertTrue(settings().getString("payHistory", ""), settings().getString("payHistory", "").contains("GPA.1234"));
            // The purchase must have been consumed, so a fresh inventory query no longer holds it.
            assertNull(new BillingHelper(app(), "").queryInventory(false, null).getPurchase("scmelite.item.fullmatch"));
            // The local server logs each form it receives in forms.txt as tab-separated lines; the
            // email update must carry the email and the report id.
            String kept = new String(Files.readAllBytes(new File(serverData.getRoot(), "forms.txt").toPath()), StandardCharsets.UTF_8);
            assertTrue(kept, kept.contains("\tUPD-EMAIL\t") && kept.contains("&em=meena@example.com&id=" + reportId));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            proxy.stop(0);
        }
    }

    /** Passes every request on to the server replacement and notes its address. */
    private HttpServer recordingProxy(List<String> requests) throws Exception {
        // The proxy forwards to the port of the server the app would otherwise call.
        int port = server.getPort();
        // Port 0 lets the system choose a free port, which is read back when the property is set.
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            HttpURLConnection forward = (HttpURLConnection) new URL("http://127.0.0.1:" + port
                    + exchange.getRequestURI()).openConnection();
            // Redirects are passed through unchanged so that the app and the test see the same
            // Location.
            forward.setInstanceFollowRedirects(false);
            // HttpURLConnection throws on getInputStream for status 400 and above, so the body of
            // those is read from the error stream.
            byte[] body = readAll(forward.getResponseCode() >= 400 ? forward.getErrorStream() : forward.getInputStream());
            if (forward.getHeaderField("Location") != null)
                exchange.getResponseHeaders().set("Location", forward.getHeaderField("Location"));
            // A length of -1 tells HttpServer that there is no body; 0 would mean a chunked body
            // of unknown length.
            exchange.sendResponseHeaders(forward.getResponseCode(), body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        proxy.start();
        // The app reads the server port from this property, so every later request goes through
        // the proxy.
        System.setProperty(SCMainActivity.SERVER_PROPERTY, "" + proxy.getAddress().getPort());
        return proxy;
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        // A null stream, as for some error responses, counts as an empty body.
        return in == null ? new byte[0] : in.readAllBytes();
    }
}
