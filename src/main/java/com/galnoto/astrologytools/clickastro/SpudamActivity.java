/*
 * Shows the seven sphudams as a two-column table of name and position, built from a new
 * SphudamChart each time build runs, with no title or header row.
 */
package com.galnoto.astrologytools.clickastro;

/**
 * The seven sphudams with their degree and sign.
 */
public class SpudamActivity extends ChartScreenActivity {

    public SpudamActivity() {
        super("Sphudam", BhavaActivity.class, NatureActivity.class);
    }

    @Override
    void build() {
        SphudamChart sphudams = new SphudamChart();
        String[][] rows = new String[7][];
        for (int i = 0; i < 7; i++)
            rows[i] = new String[]{sphudams.sphudamNames[i], sphudams.positions[i]};
        addTable(this, clearContent(), null, null, rows);
    }
}
