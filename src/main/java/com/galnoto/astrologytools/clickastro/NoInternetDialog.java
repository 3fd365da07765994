/*
 * Light-themed dialog shown when there is no connection. Its retry button is handled by
 * NetworkRetryListener.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import com.horoscope.astrologytools.clickastro.tam.R;

final class NoInternetDialog extends Dialog {


    Button buttonRetry;

    NoInternetDialog(Context paramContext) {
        super(paramContext, android.R.style.Theme_Light);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.no_internet_screen);
        // Blocks cancelling, such as tapping outside; the back key still closes the dialog through
        // onBackPressed below.
        setCancelable(false);
        this.buttonRetry = (Button) this.findViewById(R.id.button_retry);
        buttonRetry.setOnClickListener(new NetworkRetryListener(this));
    }

    @Override
    public void onBackPressed() {
        // With cancelling turned off, the base call closes nothing, so the explicit dismiss is
        // what closes the dialog.
        super.onBackPressed();
        this.dismiss();
    }
}
