package com.galnoto.astrologytools.clickastro;

import android.app.AlertDialog;
import android.widget.LinearLayout;

import app.util.Almanac;
import av.horoscope.util.CalculationParameters;

/**
 * The Prashna chart: the chart of the query moment at the default place (AppUtils.astroParams),
 * with its planet positions.
 */
public class PrashnaActivity extends ChartScreenActivity {
    Chart chartView;

    public PrashnaActivity() {
        super("Prashna", NatureActivity.class, ShodasaVargaActivity.class);
    }

    @Override
    void build() {
        LinearLayout content = clearContent();
        CalculationParameters query = AppUtils.astroParams;
        if (query == null) {
            // Nothing is calculated without a default place, and the screen stays empty behind the
            // message.
            new AlertDialog.Builder(this).setMessage("The Prashna chart is cast for now at the default place: please set one in Settings.")
                    .setPositiveButton("OK", new PrashnaDismissListener(this)).show();
            return;
        }
        // the query chart is calculated in place of the birth chart, which is then calculated again
        CalculationParameters birth = AppUtils.birthParams;
        AppUtils.birthParams = query;
        SCMainActivity.appUtils.prepareChart();
        // The bodies and the position table are built while the query chart is current, so both
        // must come before birthParams is restored.
        Chart.placeBodies(AppUtils.longitudes, 1);
        PlanetPositionTable positions = new PlanetPositionTable();
        AppUtils.birthParams = birth;
        // With no person, nothing is recalculated, and the shared results stay those of the query.
        if (birth != null)
            SCMainActivity.appUtils.prepareChart();
        // The heading reads as "place  DD/MM/YYYY  HH:MM", with day, month, hour and minute padded
        // to two digits.
        addHeading(this, content, query.place + "  " + Almanac.padLeft("" + query.day, 2) + "/" + Almanac.padLeft("" + query.month, 2)
                + "/" + query.year + "  " + Almanac.padLeft("" + query.hour, 2) + ":" + Almanac.padLeft("" + query.minute, 2));
        chartView = new Chart(this, null);
        content.addView(chartView);
        addTable(this, content, null, positions.headers, positions.table);
    }
}
