package com.galnoto.astrologytools.clickastro;

import android.view.View;

/**
 * The birth form's Calculate button: makes the form the current person and opens the chart
 * chosen on the grid.
 */
final class CalculateClickListener implements View.OnClickListener {
    final PersonalDataActivity activity;

    CalculateClickListener(PersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The listener keeps no state of its own beyond the activity; calculate() does the work.
        activity.calculate();
    }
}
