/*
 * Exercises screens that talk to the app's server against a local test server, then inspects that
 * server's data directory. forms.txt there gathers each form sent, marked with its kind between
 * tabs, and notifications.json supplies the ad the notification service shows. Each test fills a
 * screen's views, clicks through, and waits for the asynchronous reply, either by polling with
 * waitFor or by moving the main looper's clock with idleFor. Assertions read views, web-view
 * pages, toasts, alert dialogs, notifications and the AppSettings preferences the screens write.
 */
package com.galnoto.astrologytools.clickastro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.avision.components.DPButton;
import com.horoscope.astrologytools.clickastro.tam.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ServerScreensTest extends AppTestCase {

    /**
     * The application context that the preferences, system services and broadcasts below are all
     * taken from.
     */
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper's tasks due within the time, as the clock moves on. */
    private static void idleFor(long millis) {
        // Posted and delayed main-thread tasks run only as far as this moves the looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** What the server kept of the forms sent to it. */
    private String forms() throws Exception {
        File forms = new File(serverData.getRoot(), "forms.txt");
        // Returns empty until the server stores its first form, so tests can check that a kind is
        // absent before anything was sent.
        return forms.exists() ? new String(Files.readAllBytes(forms.toPath()), StandardCharsets.UTF_8) : "";
    }

    private static String page(View panel) {
        // Sections show their text through loadDataWithBaseURL, so the last such call on a
        // section's web view holds its page.
        return shadowOf((WebView) panel.findViewById(R.id.wbv_prediction)).getLastLoadDataWithBaseURL().data;
    }

    private static String latestAlertMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns "" when no dialog has appeared yet, so waitFor conditions can call startsWith
        // without a null check.
        return dialog == null ? "" : String.valueOf(shadowOf(dialog).getMessage());
    }

    @Test
    public void freeReportOfAKnownBirthShowsItsSectionsAndLocksThePaidOnes() throws Exception {
        SCMainActivity main = startApp();
        ((GridView) main.findViewById(R.id.grid)).performItemClick(null, 17, 0);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Grid position 17 starts the free report form.
        Intent form = shadowOf(main).getNextStartedActivity();
        assertEquals(FreeHoroscopeActivity.class.getName(), form.getComponent().getClassName());
        FreeHoroscopeActivity activity = Robolectric.buildActivity(FreeHoroscopeActivity.class, form).setup().get();
        // The form opens with the place Chennai already filled in.
        assertEquals("Chennai", ((EditText) activity.findViewById(R.id.free_place_name)).getText().toString());
        ((EditText) activity.findViewById(R.id.name)).setText("Diwali");
        ((RadioButton) activity.findViewById(R.id.radio_female)).setChecked(true);
        ((DPButton) activity.findViewById(R.id.datePicker)).onDateSet(null, 2023, 10, 12);
        ((DPButton) activity.findViewById(R.id.timePicker)).onTimeSet(null, 18, 0);
        // The report view starts only after the server replies, hence the wait. The id kept in
        // horoscopeId starts with "H".
        activity.findViewById(R.id.free_submit).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HoroscopeView.class.getName(), shadowOf(activity).peekNextStartedActivity().getComponent().getClassName());
        assertTrue(FreeHoroscopeActivity.horoscopeId.startsWith("H"));

        HoroscopeView report = Robolectric.buildActivity(HoroscopeView.class, shadowOf(activity).getNextStartedActivity())
                .setup().get();
        // Runs the section loading that the report posts on the main looper.
        idleFor(100);
        LinearLayout sections = (LinearLayout) report.findViewById(R.id.pred_buy_list);
        assertEquals(3, sections.getChildCount());
        View birth = sections.getChildAt(0);
        assertEquals("Birth details", texts(birth.findViewById(R.id.expand)).trim());
        assertEquals("FREE", ((TextView) birth.findViewById(R.id.type)).getText().toString());
        // Picker month 10 is November, shown as 12/11/2023. The page is passed as the message so
        // that a failure prints it.
        assertTrue(page(birth), page(birth).contains("<b>Diwali</b> (F), born on 12/11/2023 at 18:00:00 in Chennai"));
        assertEquals(View.GONE, birth.findViewById(R.id.btn_buy).getVisibility());
        // 12 November 2023 fell on a Sunday.
        assertTrue(page(sections.getChildAt(1)).contains("Diwali was born on a Sunday."));
        View career = sections.getChildAt(2);
        assertEquals("S3A", ((TextView) career.findViewById(R.id.txt_sec_id)).getText().toString());
        assertEquals("<p>The full report reads the career and finances of Diwali from this chart.</p>", page(career));
        // A paid section shows a short teaser page with Buy and Sample buttons.
        assertEquals(View.VISIBLE, career.findViewById(R.id.btn_buy).getVisibility());
        assertEquals(View.VISIBLE, career.findViewById(R.id.btn_sample).getVisibility());
        // the sample report comes from the app's server itself
        career.findViewById(R.id.btn_sample).performClick();
        WebViewSamplereport sample = Robolectric.buildActivity(WebViewSamplereport.class,
                shadowOf(report).getNextStartedActivity()).setup().get();
        assertEquals(SCMainActivity.getBaseUrl() + "get-sample-pdf.php?l=eng", shadowOf(sample.webView).getLastLoadedUrl());
    }

    @Test
    public void enquiryReachesTheServerWithTheFormsData() throws Exception {
        // The enquiry screen is built on its own, with only SCMainActivity.appUtils set rather
        // than a full app start.
        SCMainActivity.appUtils = new AppUtils(app());
        EnquiryActivity contact = Robolectric.buildActivity(EnquiryActivity.class).setup().get();
        ((EditText) contact.findViewById(R.id.enq_name)).setText("Lakshmi");
        ((EditText) contact.findViewById(R.id.enq_email)).setText("lakshmi@example.com");
        ((EditText) contact.findViewById(R.id.enq_phone)).setText("123");
        contact.findViewById(R.id.enq_next).performClick();
        // A three-digit phone is refused with an error on the field, and no next screen is
        // started.
        assertEquals("Please provide a valid phone number",
                String.valueOf(((EditText) contact.findViewById(R.id.enq_phone)).getError()));
        ((EditText) contact.findViewById(R.id.enq_phone)).setText("9876543210");
        contact.findViewById(R.id.enq_next).performClick();
        EnquiryNext next = Robolectric.buildActivity(EnquiryNext.class, shadowOf(contact).getNextStartedActivity())
                .setup().get();
        ((RadioButton) next.findViewById(R.id.others)).setChecked(true);
        // Choosing Others enables its text field. The typed role is sent joined as
        // "Others:Writer".
        assertTrue(next.othersText.isEnabled());
        ((EditText) next.findViewById(R.id.others_txt)).setText("Writer");
        next.findViewById(R.id.enq_call_back).performClick();
        ((RadioButton) next.findViewById(R.id.Evening)).setChecked(true);
        next.findViewById(R.id.enq_submit).performClick();
        // The thank-you dialog appears only after the server replied, so the test waits for it
        // before reading forms.txt.
        waitFor(() -> latestAlertMessage().startsWith("Thank you."));
        String kept = forms();
        // The enquiry is kept under the ENQUIRY kind, with its fields sent as JSON keys.
        assertTrue(kept, kept.contains("\tENQUIRY\t"));
        assertTrue(kept, kept.contains("\"ui_name\":\"Lakshmi\""));
        assertTrue(kept, kept.contains("\"ui_phone\":\"9876543210\""));
        assertTrue(kept, kept.contains("\"ui_usertype\":\"Others:Writer\""));
        assertTrue(kept, kept.contains("\"ui_usertime\":\"Evening\""));
    }

    @Test
    public void supportRequestReachesTheServerWithTheFormsData() throws Exception {
        startApp();
        GetSupportActivity support = Robolectric.buildActivity(GetSupportActivity.class).setup().get();
        support.nameField.setText("Ravi Kumar");
        support.emailField.setText("ravi@example");
        support.phoneField.setText("9876543210");
        support.queryField.setText("How do I save a chart & open it?");
        support.submitButton.performClick();
        // "ravi@example" is refused by the email check, so nothing is sent yet.
        assertEquals("Please provide a valid email!", String.valueOf(support.emailField.getError()));
        support.emailField.setText("ravi@example.com");
        // without a network the query is not sent: the user is told and the form stays open
        ConnectivityManager network = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        // The saved NetworkInfo is put back later. With no active network the screen shows a
        // toast, re-enables the button and stays open.
        shadowOf(network).setActiveNetworkInfo(null);
        support.submitButton.performClick();
        waitFor(support.submitButton::isEnabled);
        assertFalse(support.isFinishing());
        assertEquals("Unable to send your query. Please try again later.", ((TextView) ShadowToast.getLatestToast()
                .getView().findViewById(R.id.caption_loading)).getText().toString());
        shadowOf(network).setActiveNetworkInfo(online);
        support.submitButton.performClick();
        waitFor(support::isFinishing);
        String kept = forms();
        assertTrue(kept, kept.contains("\tSUPREQ\t"));
        // The support query is sent as a URL-encoded form: a space becomes '+', '@' becomes %40,
        // '&' becomes %26 and '?' becomes %3F. So "a chart & open it?" reads
        // "a+chart+%26+open+it%3F".
        assertTrue(kept, kept.contains("&name=Ravi+Kumar&email=ravi%40example.com&phone=9876543210"
                + "&query=How+do+I+save+a+chart+%26+open+it%3F"));
    }

    @Test
    public void feedbackWithAnEmptyEmailIsRefusedAndAGoodOneIsSent() throws Exception {
        RatingEnquiry rating = Robolectric.buildActivity(RatingEnquiry.class).setup().get();
        // An empty email with feedback text brings up the refusal message, and nothing reaches the
        // server.
        rating.emailInput.setText("");
        rating.feedbackInput.setText("The charts are clear.");
        rating.findViewById(R.id.rating_submit).performClick();
        idleFor(100);
        assertTrue(texts(rating.getWindow().getDecorView()).contains("Please enter your valid email id and feedback text"));
        assertFalse(forms().contains("RATE-FEEDBACK"));
        rating.emailInput.setText("meena@example.com");
        rating.findViewById(R.id.rating_submit).performClick();
        idleFor(100);
        assertTrue(texts(rating.getWindow().getDecorView()).contains("Thank you for your valuable feedback."));
        assertTrue(forms().contains("\tRATE-FEEDBACK\t"));
        // The feedback is sent as JSON with fromEmail and feedback keys, in that order.
        assertTrue(forms().contains("{\"fromEmail\":\"meena@example.com\",\"feedback\":\"The charts are clear.\"}"));
    }

    @Test
    public void buyingHistoryListsThePurchasesKeptAndAsksTheServerForAReport() throws Exception {
        // payHistory is a JSON array of strings, each string itself a JSON purchase. The
        // dash-separated parts of each developerPayload give the product (scme_fh or scme_sub) and
        // the pay id shown.
        app().getSharedPreferences("AppSettings", 0).edit().putString("payHistory", "["
                + "\"{\\\"developerPayload\\\":\\\"scme_fh-dev1-H1700-ravi@example.com\\\",\\\"purchaseTime\\\":\\\"Sun 12 Nov 2023 18:05:00\\\"}\","
                + "\"{\\\"developerPayload\\\":\\\"scme_sub-dev1-1700000000000\\\",\\\"purchaseTime\\\":\\\"2023-11-13 09:30:00\\\"}\"]")
                .commit();
        BuyingHistory history = Robolectric.buildActivity(BuyingHistory.class).setup().get();
        ListView list = (ListView) history.findViewById(R.id.read_list);
        // The adapter is set only once the history has been read, so the test waits for it.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // Both purchase-time formats, "Sun 12 Nov 2023 18:05:00" and "2023-11-13 09:30:00", come
        // out as day, month name and year with a 12-hour time.
        assertEquals("Full Horoscope\nPay Id : H1700\nOrder Date : 12 Nov 2023, 06:05 PM\n",
                texts(list.getAdapter().getView(0, null, list)));
        assertEquals("30 Days Subscription\nPay Id : 1700000000000\nOrder Date : 13 Nov 2023, 09:30 AM\n",
                texts(list.getAdapter().getView(1, null, list)));
        // Tapping a purchase asks whether to regenerate its report. Confirming sends the request
        // to the server.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(200);
        // the server replacement regenerates no report: the refusal is shown
        assertEquals("Unable to regenerate report. Please try after some time\n", latestAlertMessage());
    }

    @Test
    public void notificationTaskBuildsTheNotificationOfTheServersAd() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        // The ad is dated today, and its id 7 is what the service keeps as lastShownAd once the ad
        // is shown.
        String ads = "[{\"id\":\"7\",\"date\":\"" + today + "\",\"type\":\"WEB\",\"class\":\"\",\"bigpic\":\"\","
                + "\"info\":\"http://127.0.0.1/offer.html\",\"title\":\"Festival offer\",\"message\":\"Full report at half price\"}]";
        Files.write(new File(serverData.getRoot(), "notifications.json").toPath(), ads.getBytes(StandardCharsets.UTF_8));
        // Background data is turned on, then a single start command is delivered to the service.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setBackgroundDataSetting(true);
        Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // the ad shown is kept as the last one, after the notification went up
        waitFor(() -> app().getSharedPreferences("AppSettings", 0).getInt("lastShownAd", 0) == 7);
        // Exactly one notification is up, with the ad's message as its big text.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Full report at half price", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        Intent page = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationWebView.class.getName(), page.getComponent().getClassName());
        // The notification's tap opens NotificationWebView with the ad's info link as its url
        // extra.
        assertEquals("http://127.0.0.1/offer.html", page.getStringExtra("url"));
    }

    @Test
    public void installReceiverPostsTheReferrer() throws Exception {
        // The package is set so the broadcast reaches only this app's receiver.
        app().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app().getPackageName())
                .putExtra("referrer", "utm_source=festival&utm_medium=banner"));
        // Runs main-looper tasks due within 1.1 s, then polls until the server has stored the
        // referrer post.
        idleFor(1100);
        waitFor(() -> forms().contains("INSTALL-REFERRER"));
        // The referrer is sent URL-encoded as one value, so '=' becomes %3D and '&' becomes %26.
        assertTrue(forms(), forms().contains("referrer=utm_source%3Dfestival%26utm_medium%3Dbanner"));
        // The raw, unencoded referrer is also kept in the preferences under HTTP_REFERER.
        assertEquals("utm_source=festival&utm_medium=banner",
                app().getSharedPreferences("AppSettings", 0).getString("HTTP_REFERER", ""));
    }
}
