/*
 * Base for tests that drive the whole app under Robolectric. Before each test, a LocalServer
 * starts on a free port over a temporary folder, its port reaches the app through a system
 * property, and the app's static state is reset. After each test the server stops. startApp
 * launches the manifest's launcher activity and answers the first-run dialogs in order, with
 * waitFor and idle letting queued work run. findByTag and texts search view trees.
 */
package com.galnoto.astrologytools.clickastro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import com.horoscope.astrologytools.clickastro.tam.R;

import java.util.Arrays;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app as a user does: the server replacement on this machine, the launcher activity from
 * the manifest, the first-run dialogs answered.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    @Rule
    public TemporaryFolder serverData = new TemporaryFolder();
    protected LocalServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take any free port, which getPort reads back.
        server = new LocalServer(0, serverData.getRoot()).start();
        System.setProperty(SCMainActivity.SERVER_PROPERTY, "" + server.getPort());
        // The app keeps this state in static fields, which would otherwise carry over from an
        // earlier test in the same run.
        SCMainActivity.appUtils = null;
        SCMainActivity.isStartup = true;
        SCMainActivity.chartMode = ChartMode.ModeA;
        SCMainActivity.lastServerCheck = null;
        AppUtils.birthParams = null;
        AppUtils.astroParams = null;
        Arrays.fill(AppState.tabTitles, null);
        DeviceInfo.deviceId = "";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lets the app's threads and the main looper run until the condition holds. */
    protected static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // At most 400 rounds with a 50 ms sleep each, about twenty seconds, before failing with
        // the dialog shown last.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call())
                return;
            Thread.sleep(50);
        }
        throw new AssertionError("the app did not get there; latest dialog: " + latestDialog());
    }

    /** The launcher activity of the manifest, started as the launcher does. */
    protected static SCMainActivity launch() throws Exception {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class is looked up from the launch intent rather than named, so the cast fails if
        // the manifest's launcher is not SCMainActivity.
        Class<?> main = Class.forName(launcher.getComponent().getClassName());
        return (SCMainActivity) Robolectric.buildActivity(main.asSubclass(Activity.class), launcher).setup().get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** A fresh start: consent, privacy, the default place (Chennai, searched), the e-mail and the phone dialog skipped. */
    protected static SCMainActivity startApp() throws Exception {
        final SCMainActivity main = launch();
        if (!shadowOf(main).getNextStartedActivity().getComponent().getClassName().equals(SplashActivity.class.getName()))
            throw new AssertionError("no splash over the main screen");
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The next dialog may appear only after background work, so the test waits until the one
        // whose positive button reads "Accept" is showing.
        waitFor(() -> latestDialog() instanceof AlertDialog && latestDialog().isShowing()
                && ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString().equals("Accept"));
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Dialog place = latestDialog();
        ((EditText) place.findViewById(R.id.edtDefPlace)).setText("Chen");
        place.findViewById(R.id.autoCompleteDefPlace5).performClick();
        // The place search is started for result from main, so its intent is taken and run as a
        // separate activity.
        Intent search = shadowOf(main).getNextStartedActivityForResult().intent;
        PlaceSearchActivity searchActivity = Robolectric.buildActivity(PlaceSearchActivity.class, search).setup().get();
        findByTag(searchActivity.getWindow().getDecorView(), "Chennai").performClick();
        // Only the result code is passed back; the data intent is null.
        shadowOf(main).receiveResult(search, shadowOf(searchActivity).getResultCode(), null);
        place.findViewById(R.id.btnConfirmPlace).performClick();
        idle();
        // Both contact dialogs are skipped the same way, each followed by idling so the next one
        // is shown.
        latestDialog().findViewById(R.id.btnContactSkip).performClick();
        idle();
        latestDialog().findViewById(R.id.btnContactSkip).performClick();
        idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing())
                throw new AssertionError("a dialog is left open: " + dialog);
        // Drains the queue of started activities, so a test sees only the ones started after this
        // returns.
        while (shadowOf(main).getNextStartedActivity() != null)
            ;
        return main;
    }

    protected static View findByTag(View view, Object tag) {
        // Depth first: the view itself, then each child in order; the first match wins, and null
        // means none.
        if (tag.equals(view.getTag()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByTag(((ViewGroup) view).getChildAt(i), tag);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Every text shown in a view tree, in order. */
    protected static String texts(View view) {
        // A TextView ends the descent, and a newline follows its text; a view that is neither a
        // TextView nor a group adds nothing.
        if (view instanceof TextView)
            return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }
}
