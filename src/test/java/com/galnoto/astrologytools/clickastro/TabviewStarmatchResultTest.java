package com.galnoto.astrologytools.clickastro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.Spinner;

import com.horoscope.astrologytools.clickastro.tam.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Star matching from the grid through to the full-report offer.
 */
public class TabviewStarmatchResultTest extends AppTestCase {

    /**
     * Idling lets the region spinner's callback run before Continue reads the choice.
     */
    private static TabviewStarmatchResult match(TabviewActivity tabs, int region) throws Exception {
        ((Spinner) tabs.findViewById(R.id.spnRegion)).setSelection(region);
        idle();
        tabs.findViewById(R.id.btnContinue).performClick();
        Intent intent = shadowOf(tabs).getNextStartedActivity();
        return Robolectric.buildActivity(TabviewStarmatchResult.class, intent).setup().get();
    }

    @Test
    public void starPairGivesTheTablesScoresLabelledForTheRegion() throws Exception {
        SCMainActivity main = startApp();
        ((GridView) main.findViewById(R.id.grid)).performItemClick(null, 14, 0);
        // Position 14 opens star matching.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TabviewActivity.class.getName(), intent.getComponent().getClassName());
        TabviewActivity tabs = Robolectric.buildActivity(TabviewActivity.class, intent).setup().get();
        idle();
        Spinner boyRasi = (Spinner) tabs.findViewById(R.id.spnBoyRasi);
        // The rasi list starts at Mesha, so position 1 is Vrishabha and position 5 is Kanya.
        assertEquals("Mesha (Aries)", boyRasi.getItemAtPosition(0));
        // Boy Rohini (Vrishabha), girl Hasta (Kanya).
        boyRasi.setSelection(1);
        // Choosing a rasi refills its star list, so the looper is idled before a star is picked.
        idle();
        ((Spinner) tabs.findViewById(R.id.spnBoyStar)).setSelection(1);
        ((Spinner) tabs.findViewById(R.id.spnGirlRasi)).setSelection(5);
        idle();
        ((Spinner) tabs.findViewById(R.id.spnGirlStar)).setSelection(1);
        idle();
        assertEquals("Rohini", ((Spinner) tabs.findViewById(R.id.spnBoyStar)).getSelectedItem());
        assertEquals("Hasta", ((Spinner) tabs.findViewById(R.id.spnGirlStar)).getSelectedItem());

        // Tamil Nadu. Counted from Hasta: Rohini is the 19th star (Mahendra, Dina and Stree Deergha
        // hold), Vrishabha the 9th rasi; Kanya's lord Mercury and Vrishabha's Venus are friends; no
        // vasya pair; Deva girl with Manushya boy is middling, as are their yonis; both stars stand
        // in the neck rajju; they are no vedha pair.
        assertEquals("Rasi\nGood\n9\nRasi Lord\nGood\n9\nVasya\nNot matching\n0\nMahendra\nGood\n9\n"
                + "Gana\nAverage\n5\nYoni\nAverage\n5\nDina\nGood\n9\nStree Deergha\nGood\n9\n"
                + "Vedha\nGood\n9\nRajju\nNot matching\n0\nTotal\n\n64 / 90\n", texts(match(tabs, 1).findViewById(R.id.tblStarMatch)));
        // North India: the same pair under the koota labels; both of the Vaishya varna, the Nadis
        // differ (Adi and Antya).
        TabviewStarmatchResult north = match(tabs, 2);
        // Each row scores at most 9. Tamil Nadu has 10 rows, 64 of 90. North India has 12 rows,
        // and 82 of 108 comes from nine 9s, two 5s and one 0.
        assertEquals("Varna\nGood\n9\nVasya\nNot matching\n0\nTara\nGood\n9\nYoni\nAverage\n5\n"
                + "Graha Maitri\nGood\n9\nGana\nAverage\n5\nBhakoot\nGood\n9\nNadi\nGood\n9\n"
                + "Mahendra\nGood\n9\nStree Deergha\nGood\n9\nRajju\nNot matching\n0\nVedha\nGood\n9\n"
                + "Total\n\n82 / 108\n", texts(north.findViewById(R.id.tblStarMatch)));
        // The full report is offered for the region.
        north.findViewById(R.id.btnFullReport).performClick();
        Intent report = shadowOf(north).getNextStartedActivity();
        assertEquals(TabviewCompatibilityResult.class.getName(), report.getComponent().getClassName());
        // The region is passed as text, "2" for North India.
        assertEquals("2", report.getStringExtra("region"));
    }
}
