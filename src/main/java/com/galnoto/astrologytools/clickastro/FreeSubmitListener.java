package com.galnoto.astrologytools.clickastro;

import android.view.View;

/**
 * The free horoscope form's submit button: keeps the time correction and chart style chosen and
 * asks the server for the report.
 */
final class FreeSubmitListener implements View.OnClickListener {
    final FreeHoroscopeActivity activity;

    FreeSubmitListener(FreeHoroscopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The spinner positions are sent as text, e.g. index 2 becomes "2". They hold the last
        // selection made.
        FreeHoroscopeActivity.timeCorrection = String.valueOf(FreeHoroscopeActivity.firstSpinnerIndex);
        FreeHoroscopeActivity.chartStyle = String.valueOf(FreeHoroscopeActivity.thirdSpinnerIndex);
        AppUtils.showProgress(activity);
        // requestHoroscope hides the progress shown above, on success and on failure.
        new HoroscopeRequestTask(activity, (byte) 0).execute();
    }
}
