/*
 * Drives the marriage muhurtham search the way a user does, using Robolectric. It saves a partner
 * chart to disk and makes the bride the current person. It then opens the settings screen from the
 * main grid, picks the partner, narrows the days and starts the search. The results screen is
 * checked against the finder kept in SCMainActivity.appUtils, and each period's Moon star and
 * tithi are recomputed from a fresh chart. The steps share static state in AppState and AppUtils,
 * so their order matters: the partner's chart must be loaded before the bride's is reloaded for
 * each period.
 */
package com.galnoto.astrologytools.clickastro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.avision.components.DPButton;
import com.horoscope.astrologytools.clickastro.tam.R;

import java.io.File;
import java.io.FileWriter;
import java.util.Calendar;

import almanac.JMSClock.ZodiacPeriods;
import app.model.DatePeriod;
import app.model.MuhurthamFinder;
import av.horoscope.util.CalculationParameters;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MuhurthamActivityTest extends AppTestCase {
    /**
     * Person records in the pipe-separated form that AppUtils.loadPersonDetails reads; the time
     * zone, longitude and latitude fields use degree:minute:direction.
     */
    private static final String OWN = "DOB=12/11/1990|TOB=18:00|Place=Delhi|TZone=05:30:E|TCorr=0|Long=077:13:E|Lat=28:39:N|Name=Meena|Gender=F";
    private static final String PARTNER = "DOB=20/03/1988|TOB=07:30|Place=Chennai|TZone=05:30:E|TCorr=0|Long=080:17:E|Lat=13:05:N|Name=Ravi|Gender=M";

    @Test
    public void marriageSearchTakesThePartnerAndGivesPeriodsOfTheirStarAndTithi() throws Exception {
        SCMainActivity main = startApp();
        // The partner is a saved chart among the recent persons; the bride is the current person.
        FileWriter saved = new FileWriter(new File(main.getDir("PERSON_DATA", 0), "Ravi"));
        saved.write(PARTNER + "\n");
        saved.close();
        AppState.tabTitles[0] = "Ravi";
        // Asha is listed as a recent person but has no file, so she is the case the partner screen
        // must refuse.
        AppState.tabTitles[1] = "Asha";
        // Loading OWN last makes Meena the current person when the grid opens the search.
        AppUtils.loadPersonDetails(OWN);
        ((GridView) main.findViewById(R.id.grid)).performItemClick(null, 13, 0);
        // The grid click may start the activity later, so the test polls until an intent is queued
        // before taking it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MuhurthamActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MuhurthamActivity> controller = Robolectric.buildActivity(MuhurthamActivity.class, intent).setup();
        MuhurthamActivity settings = controller.get();
        // Runs the posted layout and spinner callbacks so that the title and button visibility are
        // settled.
        idle();
        assertEquals("Muhurtha Settings", TitleBar.screenTitle);

        // The partner button stands only beside a marriage.
        View partnerButton = settings.findViewById(R.id.btnPartner);
        assertEquals("Marriage", settings.muhurthamSpinner.getSelectedItem().toString());
        assertEquals(View.VISIBLE, partnerButton.getVisibility());
        // Any other muhurtham type hides the partner button; choosing position 0 again brings back
        // Marriage.
        settings.muhurthamSpinner.setSelection(1);
        idle();
        assertEquals(View.GONE, partnerButton.getVisibility());
        settings.muhurthamSpinner.setSelection(0);
        idle();
        partnerButton.performClick();
        Intent partnerIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals(MuhurthamPartnerActivity.class.getName(), partnerIntent.getComponent().getClassName());
        MuhurthamPartnerActivity partnerScreen = Robolectric.buildActivity(MuhurthamPartnerActivity.class, partnerIntent).setup().get();
        assertEquals("Partner Data", TitleBar.screenTitle);
        // a recent person calculated but never saved cannot be the partner
        shadowOf((ListView) partnerScreen.findViewById(R.id.lvPartners)).performItemClick(1);
        assertFalse(partnerScreen.isFinishing());
        assertEquals("No saved data for Asha", ShadowToast.getTextOfLatestToast());
        shadowOf((ListView) partnerScreen.findViewById(R.id.lvPartners)).performItemClick(0);
        assertTrue(partnerScreen.isFinishing());
        // Choosing Ravi closes the screen but leaves Meena as the current person, so the partner
        // is stored apart from her.
        assertEquals("Meena", AppUtils.name);
        // Pausing and resuming makes the settings screen show the chosen partner again.
        controller.pause().resume();
        assertTrue(texts(settings.getWindow().getDecorView()).contains("Partner: Ravi"));

        // No day to search in: no search.
        LinearLayout weekdays = (LinearLayout) settings.findViewById(R.id.layWeekdays);
        assertEquals("Sunday", ((CheckBox) weekdays.getChildAt(0)).getText().toString());
        // Seven boxes, starting from Sunday; when all are cleared, the search button starts
        // nothing.
        for (int i = 0; i < 7; i++)
            ((CheckBox) weekdays.getChildAt(i)).setChecked(false);
        settings.findViewById(R.id.btnFindMuhurtham).performClick();
        assertNull(shadowOf(settings).getNextStartedActivity());
        for (int i = 0; i < 7; i++)
            ((CheckBox) weekdays.getChildAt(i)).setChecked(true);

        // Four days of January 2024.
        ((DPButton) settings.findViewById(R.id.btnFromDate)).onDateSet(null, 2024, 0, 15);
        ((DPButton) settings.findViewById(R.id.btnToDate)).onDateSet(null, 2024, 0, 18);
        settings.findViewById(R.id.btnFindMuhurtham).performClick();
        Intent view = shadowOf(settings).getNextStartedActivity();
        assertEquals(MuhurthamViewActivity.class.getName(), view.getComponent().getClassName());
        // The finder used for the search stays in appUtils, so the test can run it again with
        // other bounds.
        MuhurthamFinder finder = SCMainActivity.appUtils.muhurthaCalculator;
        MuhurthamViewActivity results = Robolectric.buildActivity(MuhurthamViewActivity.class, view).setup().get();
        // The "try another" button becomes visible only after the results are filled, so waiting
        // for it makes the list complete.
        waitFor(() -> results.tryAnotherButton.getVisibility() == View.VISIBLE);
        assertFalse(results.muhurthaList.isEmpty());
        assertEquals(results.muhurthaList.size(), results.listView.getAdapter().getCount());

        // A tap shows the period's details.
        DatePeriod first = (DatePeriod) results.muhurthaList.elementAt(0);
        results.listView.performItemClick(null, 0, 0);
        String details = texts(latestDialog().getWindow().getDecorView());
        // The star label comes from the label table under the key Star[n], where n is the period's
        // moonStar.
        assertTrue(details, details.contains("Star\n:\n" + app.util.Almanac.lookupLabel(AppState.labelTable, "Star[" + first.moonStar + "]")));

        // A range that ends inside a period still closes it.
        finder.setEndTime(first.end);
        java.util.Vector cut = finder.findMuhurthamTimes();
        assertEquals(1, cut.size());
        assertEquals(first.end, ((DatePeriod) cut.elementAt(0)).end);

        // The partner's Moon went into the search.
        AppUtils.loadPersonDetails(PARTNER);
        // Charting the partner fills longitudes with his positions; index 1 is the Moon, which the
        // finder must hold as its alternate position.
        SCMainActivity.appUtils.prepareChart();
        assertEquals(AppUtils.longitudes[1], finder.getAltPositions()[1], 1e-9);

        // Each period's Moon star and tithi are those of the sky at its start, at the bride's place.
        for (Object found : results.muhurthaList) {
            DatePeriod period = (DatePeriod) found;
            Calendar start = Calendar.getInstance();
            start.setTime(period.start);
            // Reloading the bride on every pass resets birthParams to her place before the date
            // and time are overwritten with the period's start.
            AppUtils.loadPersonDetails(OWN);
            CalculationParameters at = AppUtils.birthParams;
            at.year = start.get(Calendar.YEAR);
            // Calendar months count from 0, but the calculation parameters count from 1.
            at.month = start.get(Calendar.MONTH) + 1;
            at.day = start.get(Calendar.DAY_OF_MONTH);
            at.hour = start.get(Calendar.HOUR_OF_DAY);
            at.minute = start.get(Calendar.MINUTE);
            SCMainActivity.appUtils.prepareChart();
            double moon = AppUtils.longitudes[1], sun = AppUtils.longitudes[2];
            assertEquals(period.start.toString(), ZodiacPeriods.mansionFromDegree(moon), period.moonStar);
            // The tithi is the Moon's lead over the Sun in 12-degree steps, counted from 1: Moon
            // 10 and Sun 350 give (10-350+360)%360 = 20, then 20/12 = 1, so tithi 2.
            assertEquals(period.start.toString(), (int) (((moon - sun + 360) % 360) / 12) + 1, period.thithi);
        }
    }
}
