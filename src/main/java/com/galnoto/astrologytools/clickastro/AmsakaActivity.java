/*
 * Shows the navamsa chart screen: build clears the content, lays the current chart's bodies into
 * navamsa signs, then adds a heading and a new chart view.
 */
package com.galnoto.astrologytools.clickastro;

import android.widget.LinearLayout;

import app.util.Almanac;

/**
 * The navamsa chart: each body in its navamsa sign.
 */
public class AmsakaActivity extends ChartScreenActivity {
    Chart chartView;

    public AmsakaActivity() {
        super("Amsaka", RasiActivity.class, BhavaActivity.class);
    }

    @Override
    void build() {
        LinearLayout content = clearContent();
        // the navamsa is the sixth division of ShodasaTable
        Chart.placeBodies(AppUtils.longitudes, 6);
        chartView = new Chart(this, null);
        // The heading text is looked up by key in AppState.labelTable, so it follows whichever
        // labels are loaded at the time.
        addHeading(this, content, Almanac.lookupLabel(AppState.labelTable, "rNavamsa"));
        content.addView(chartView);
    }
}
