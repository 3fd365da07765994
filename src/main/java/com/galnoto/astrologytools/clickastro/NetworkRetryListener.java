/*
 * Handles the retry button of NoInternetDialog: it closes the dialog once a network is reachable,
 * and otherwise leaves it open with the button usable again.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.View;

import com.horoscope.astrologytools.clickastro.tam.R;

final class NetworkRetryListener implements View.OnClickListener {

    final NoInternetDialog dialog;

    NetworkRetryListener(NoInternetDialog paramAnalyserDialog)
    {
        this.dialog = paramAnalyserDialog;
    }

    public void onClick(View paramView) {

        // Clicks from views other than button_retry fall through the switch and do nothing.
        switch (paramView.getId()) {

            // The button shows "..." while the check runs; the dialog closes only if a network is
            // available, otherwise the button is restored for another try.
            case R.id.button_retry:
                dialog.buttonRetry.setText("...");
                dialog.buttonRetry.setEnabled(false);

                if (AppUtils.isNetworkAvailable(paramView.getContext()))
                    dialog.dismiss();
                else {
                    dialog.buttonRetry.setText("Retry");
                    dialog.buttonRetry.setEnabled(true);
                }
                break;
        }
    }
}
