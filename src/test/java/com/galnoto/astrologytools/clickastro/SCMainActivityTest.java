/*
 * Robolectric tests that drive the app from its main grid: settings after a first start, grid taps
 * that start other screens, the expiry warning LanguageActivity shows for a given server answer, a
 * chart made from a fixed birth record, and a crash report written through ACRA. The expiryWarning
 * helper points SCMainActivity.SERVER_PROPERTY at a throwaway HTTP server for one LanguageActivity
 * launch. The test that uses it then sets the property back to the shared server field's port
 * before launching again.
 */
package com.galnoto.astrologytools.clickastro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.GridView;

import com.horoscope.astrologytools.clickastro.tam.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import org.acra.ACRA;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

public class SCMainActivityTest extends AppTestCase {

    @Test
    public void freshStartReachesTheGridWithTheDefaultPlace() throws Exception {
        SCMainActivity main = startApp();
        GridView grid = (GridView) main.findViewById(R.id.grid);
        // The grid holds 20 items, so its last index is 19.
        assertEquals(20, grid.getAdapter().getCount());
        assertEquals("Data", grid.getAdapter().getItem(0));
        assertEquals("About", grid.getAdapter().getItem(19));
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("AppSettings", 0);
        assertEquals("Chennai", prefs.getString("Place", ""));
        assertEquals("05.30E", prefs.getString("TimeZone", ""));
        assertEquals("080.17E", prefs.getString("Longitude", ""));
        assertEquals("13.05N", prefs.getString("Latitude", ""));
        // the server replacement knows the device from now on: a trial, in full use
        assertTrue(DeviceInfo.isTrial);
        assertEquals(ChartMode.ModeA, SCMainActivity.chartMode);
    }

    @Test
    public void gridTapOpensItsScreenAndAChartNeedsAPersonFirst() throws Exception {
        SCMainActivity main = startApp();
        GridView grid = (GridView) main.findViewById(R.id.grid);
        // Position 16 is expected to start LanguageActivity, and position 1 PersonalDataActivity.
        grid.performItemClick(null, 16, 0);
        // The start may be queued after performItemClick returns, so peek until it appears.
        // getNextStartedActivity then removes it, so the next wait sees only the following start.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LanguageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        grid.performItemClick(null, 1, 0);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(PersonalDataActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A screen's expiry check against a server that answers as the test says. */
    private String expiryWarning(String answer) throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 takes its default.
        HttpServer expiry = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Any path gets the same body, with status 200 and its exact byte length.
        expiry.createContext("/", exchange -> {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        expiry.start();
        // The property holds only the port, as text.
        System.setProperty(SCMainActivity.SERVER_PROPERTY, "" + expiry.getAddress().getPort());
        try {
            // The reset keeps a dialog from an earlier screen from being read as this one's, so
            // null means this launch showed none.
            ShadowAlertDialog.reset();
            Robolectric.buildActivity(LanguageActivity.class).setup();
            return ShadowAlertDialog.getLatestAlertDialog() == null ? null
                    : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        } finally {
            // This runs in finally, so the port is freed even when the launch throws.
            expiry.stop(0);
        }
    }

    @Test
    public void expiryWarningFollowsTheServersAnswer() throws Exception {
        startApp();
        // With 2 days remaining and a notice window of 3, the warning names the 2 days.
        assertEquals("SCME Lite is about to Expire in 2 days", expiryWarning("{\"remaining\":2,\"notifyBefore\":3}"));
        // Clears the preferences file named after the package, so the second launch starts without
        // what that file held.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.galnoto.astrologytools.clickastro", 0).edit().clear().commit();
        System.setProperty(SCMainActivity.SERVER_PROPERTY, "" + server.getPort());
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(LanguageActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void chartOfAKnownBirthHasTheMoonInItsSign() {
        // Born at New Delhi on Diwali, 2023-11-12 18:00 IST: the Moon in Tula (Libra), Swati
        SCMainActivity.appUtils = new AppUtils(RuntimeEnvironment.getApplication());
        AppUtils.loadPersonDetails("DOB=12/11/2023|TOB=18:00|Place=Delhi|TZone=05:30:E|TCorr=0|Long=077:13:E|Lat=28:39:N|Name=Diwali|Gender=F");
        SCMainActivity.appUtils.prepareChart();
        // Index 1 is read as the Moon. The helpers count from 1, so 7 is Tula and 15 is Swati.
        assertEquals(7, almanac.JMSClock.ZodiacPeriods.signFromDegree(AppUtils.longitudes[1]));
        assertEquals(15, almanac.JMSClock.ZodiacPeriods.mansionFromDegree(AppUtils.longitudes[1]));
        assertEquals("Diwali", AppUtils.name);
    }

    @Test
    public void crashReportIsAppendedToItsFile() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Reports the exception without throwing it into the test.
        ACRA.getErrorReporter().handleSilentException(new IllegalStateException("test crash"));
        // The file holds Base64 text. The wait below decodes it as UTF-8 and looks for the
        // exception's message.
        File log = new File(Environment.getExternalStorageDirectory(), "SCMELITE/SCMeLite_ErrorLog.dat");
        // the sender writes from ACRA's own thread: wait for the whole report
        waitFor(() -> log.exists() && new String(Base64.getDecoder().decode(new String(Files.readAllBytes(log.toPath()),
                "ISO-8859-1")), "UTF-8").contains("test crash"));
    }
}
