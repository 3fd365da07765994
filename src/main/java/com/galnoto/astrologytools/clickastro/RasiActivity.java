package com.galnoto.astrologytools.clickastro;

import android.widget.LinearLayout;

import app.util.Almanac;
import app.util.Correction;
import app.util.Corrections;

/**
 * The rasi chart with the planet positions, the ashtakavarga and the papasamyam (the malefics'
 * papam counted from the lagna, the Moon and Venus).
 */
public class RasiActivity extends ChartScreenActivity {
    Chart chartView;

    public RasiActivity() {
        super("Rasi", null, AmsakaActivity.class);
    }

    @Override
    void build() {
        LinearLayout content = clearContent();
        Chart.placeBodies(AppUtils.longitudes, 1);
        chartView = new Chart(this, null);
        content.addView(chartView);
        PlanetPositionTable positions = new PlanetPositionTable();
        addTable(this, content, null, positions.headers, positions.table);
        AshtakavargaTable ashtakavarga = new AshtakavargaTable();
        addTable(this, content, ashtakavarga.titAshtakavarga, ashtakavarga.planetLabels,
                labelled(ashtakavarga.zodiacLabels, ashtakavarga.ashtakavargaTable));
        ChartData papa = new ChartData();
        Corrections[] from = {papa.primaryChart, papa.secondaryChart, papa.tertiaryChart};
        // Five rows: four planets and a total. Seven columns: the planet, then a position and
        // papam pair for each of lagna, Moon and Venus.
        String[][] rows = new String[5][7];
        String[] planets = {papa.planet2, papa.planet5, papa.planet7, papa.planet8, papa.total};
        for (int r = 0; r < 5; r++)
            rows[r][0] = planets[r];
        for (int c = 0; c < 3; c++) {
            Correction[] cells = {from[c].first, from[c].second, from[c].third, from[c].fourth};
            double total = 0;
            for (int r = 0; r < 4; r++) {
                // Chart c fills columns 2c+1 and 2c+2, so Venus (c = 2) takes columns 5 and 6.
                rows[r][2 * c + 1] = "" + cells[r].position;
                rows[r][2 * c + 2] = "" + Almanac.roundTo(cells[r].value, 2);
                // The total adds the unrounded values and is rounded once at the end.
                total += cells[r].value;
            }
            // The total row has no position.
            rows[4][2 * c + 1] = "";
            rows[4][2 * c + 2] = "" + Almanac.roundTo(total, 2);
        }
        String[] header = {papa.planet, papa.lagna, papa.papam, papa.chandra, papa.papam, papa.sukra, papa.papam};
        addTable(this, content, papa.papam, header, rows);
    }
}
