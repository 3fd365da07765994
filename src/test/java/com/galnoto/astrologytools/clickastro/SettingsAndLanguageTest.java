/*
 * Checks the settings screens as reached from the main grid: the settings list, the ayanamsa
 * setting and the language choice. Each test changes static AppUtils state, and the After method
 * resets it so tests do not affect one another. The ayanamsa test charts a fixed person and
 * compares the Sun's longitude and its Rasi sign before and after the setting changes. The
 * language test picks Tamil and checks labels on the chart screens. It then clears appUtils and
 * resets the language in memory, and checks that the choice is restored when the app starts again.
 */
package com.galnoto.astrologytools.clickastro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.horoscope.astrologytools.clickastro.tam.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The settings list, the calculation settings and the language, as a user reaches them. */
public class SettingsAndLanguageTest extends AppTestCase {
    /**
     * A fixed birth record whose Sun falls in Kataka with Lahiri's ayanamsa and in Simha when
     * tropical.
     */
    private static final String PERSON = "DOB=15/08/1990|TOB=10:30|Place=Chennai|TZone=05:30:E|TCorr=0"
            + "|Long=080:17:E|Lat=13:05:N|Name=Test|Gender=M";

    @After
    public void restoreSettings() {
        AppUtils.ayanamsaMode = "0";
        AppUtils.ayanamsaYear = 285;
        AppUtils.ayanamsaRate = 50.3;
        AppUtils.setLanguage("ENG");
    }

    /**
     * Taps a grid position and returns the intent of the activity it starts, waiting because the
     * start may be posted.
     */
    private static Intent opened(SCMainActivity main, int gridItem) throws Exception {
        ((GridView) main.findViewById(R.id.grid)).performItemClick(null, gridItem, 0);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theSettingsListShowsTheAboutTextKeepsTheNotificationChoiceAndOpensTheCalculationSettings()
            throws Exception {
        SCMainActivity main = startApp();
        Intent open = opened(main, 15);
        assertEquals(Set7Activity.class.getName(), open.getComponent().getClassName());
        Set7Activity settings = Robolectric.buildActivity(Set7Activity.class, open).setup().get();
        ListView list = (ListView) settings.findViewById(R.id.lvSettings);
        assertEquals(10, list.getAdapter().getCount());

        // The row view, its position and its id are passed as a real list click would pass them.
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        Dialog about = latestDialog();
        assertEquals("About Us", ((TextView) about.findViewById(R.id.dlg_title)).getText().toString());
        // The expected text is the about_us string rendered from HTML to plain text, as the dialog
        // shows it.
        assertEquals(Html.fromHtml(settings.getText(R.string.about_us).toString()).toString(),
                ((TextView) about.findViewById(R.id.dlg_info)).getText().toString());
        about.findViewById(R.id.btn_yes).performClick();
        assertFalse(about.isShowing());

        // notifications are on until the box is cleared; the choice is kept as NotificationService reads it
        CheckBox notify = (CheckBox) list.getAdapter().getView(6, null, list).findViewById(-16711800);
        assertTrue(notify.isChecked());
        notify.performClick();
        // The default of 1 stands for an unset choice; clearing the box stores 0 under TTL_NOTIFY.
        assertEquals(0, settings.getSharedPreferences("com.galnoto.astrologytools.clickastro", 0)
                .getInt("TTL_NOTIFY", 1));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    private static String rasiScreen() {
        // A new RasiActivity is built on each call, so it shows the longitudes as they are at that
        // moment.
        return texts(Robolectric.buildActivity(RasiActivity.class).setup().get().getWindow().getDecorView());
    }

    @Test
    public void aChangedAyanamsaMovesThePlanetsOfTheRasiTable() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SCMainActivity.appUtils = new AppUtils(app);
        AppUtils.loadPersonDetails(PERSON);
        SCMainActivity.appUtils.prepareChart();
        // Index 2 of longitudes is the Sun.
        double sunLahiri = AppUtils.longitudes[2];
        // the Rasi screen shows the Sun late in Kataka with Lahiri's ayanamsa
        assertTrue(rasiScreen().contains("Su\nKataka (Cancer)\n"));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((Spinner) settings.findViewById(R.id.spnAyanamsa)).setSelection(3);
        idle();
        // Choosing position 3 stores "3" in AppSettings and recharts at once, without reopening
        // the person.
        assertEquals("3", app.getSharedPreferences("AppSettings", 0).getString(AppUtils.AYANAMSA, ""));
        // tropical: the Sun moves on by the ayanamsa of 1990, about 23.7 degrees, into Simha
        assertEquals(23.7, AppUtils.longitudes[2] - sunLahiri, 0.2);
        assertTrue(rasiScreen().contains("Su\nSimha (Leo)\n"));

        // a custom ayanamsa that starts in the year of birth is almost nothing
        double sunTropical = AppUtils.longitudes[2];
        ((Spinner) settings.findViewById(R.id.spnAyanamsa)).setSelection(4);
        idle();
        ((EditText) settings.findViewById(R.id.edtAyanamsaYear)).setText("1990");
        settings.findViewById(R.id.btnApplyAyanamsa).performClick();
        assertEquals(1990, AppUtils.ayanamsaYear);
        // Starting the custom ayanamsa in the birth year leaves only a fraction of a year's drift,
        // so the Sun stays within 0.02 degrees of tropical yet differs from it.
        assertEquals(sunTropical, AppUtils.longitudes[2], 0.02);
        assertNotEquals(sunTropical, AppUtils.longitudes[2], 0.0);
    }

    @Test
    public void aChosenLanguageLabelsTheChartScreensAndIsKeptAfterARestart() throws Exception {
        SCMainActivity main = startApp();
        AppUtils.loadPersonDetails(PERSON);
        SCMainActivity.appUtils.prepareChart();
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, opened(main, 16)).setup().get();
        // Choosing Tamil finishes the language screen and also sets the typeface for Tamil script.
        language.findViewById(R.id.rbTamil).performClick();
        assertTrue(language.isFinishing());
        assertEquals("TAM", AppUtils.language);
        assertNotEquals(Typeface.DEFAULT, AppUtils.typeface);
        BhavaActivity bhava = Robolectric.buildActivity(BhavaActivity.class, opened(main, 3)).setup().get();
        assertEquals("பாவ அட்டவணை", ((TextView) bhava.findViewById(R.id.txtBhavaHeading)).getText().toString());
        YogasActivity yogas = Robolectric.buildActivity(YogasActivity.class, opened(main, 8)).setup().get();
        ((ListView) yogas.findViewById(R.id.lvYogas)).performItemClick(null, 0, 0);
        String yoga = texts(Robolectric.buildActivity(YogasDescActivity.class, shadowOf(yogas).getNextStartedActivity())
                .setup().get().getWindow().getDecorView());
        // The label "விதி :\n" is seven chars long, so the offset skips it and the first following
        // line is the rule text.
        String logic = yoga.substring(yoga.indexOf("விதி :\n") + 7).split("\n")[0];
        assertFalse(logic.isEmpty());
        // isLetter drops Tamil vowel signs and other marks, so only the base letters are checked
        // as Tamil script.
        assertTrue(logic, logic.codePoints().filter(Character::isLetter)
                .allMatch(letter -> Character.UnicodeScript.of(letter) == Character.UnicodeScript.TAMIL));

        // a new start of the app, with nothing in memory
        SCMainActivity.appUtils = null;
        AppUtils.setLanguage("ENG");
        SCMainActivity again = launch();
        assertEquals("TAM", AppUtils.language);
        assertEquals("பாவம்", ((GridView) again.findViewById(R.id.grid)).getAdapter().getItem(3));
        // Opened with no intent, the screen still labels itself in the restored language.
        bhava = Robolectric.buildActivity(BhavaActivity.class).setup().get();
        assertEquals("பாவ அட்டவணை", ((TextView) bhava.findViewById(R.id.txtBhavaHeading)).getText().toString());
    }
}
