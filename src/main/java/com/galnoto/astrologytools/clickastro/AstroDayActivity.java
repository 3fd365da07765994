package com.galnoto.astrologytools.clickastro;

/**
 * The panchanga of the birth day: weekday, sunrise and sunset, the day's periods; the regional
 * date only where PanchangaInfo finds one.
 */
public class AstroDayActivity extends ChartScreenActivity {

    public AstroDayActivity() {
        // Swiping back opens Astro Time; this screen has no next screen.
        super("Astro Day", AstroTimeActivity.class, null);
    }

    @Override
    void build() {
        PanchangaInfo day = new PanchangaInfo();
        // Counted first so that rows gets exactly one slot for each line that is shown.
        int shown = 0;
        for (String line : day.reportLines)
            if (line != null)
                shown++;
        String[][] rows = new String[shown][];
        shown = 0;
        // a row without a value is left out, as on Astro Time
        for (int i = 0; i < day.reportLines.length; i++)
            if (day.reportLines[i] != null)
                rows[shown++] = new String[]{day.reportLabels[i], ":", day.reportLines[i]};
        addTable(this, clearContent(), null, null, rows);
    }
}
