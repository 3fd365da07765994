package com.galnoto.astrologytools.clickastro;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.horoscope.astrologytools.clickastro.tam.R;

final class NoInternetDialog extends Dialog {


    Button buttonRetry;

    NoInternetDialog(Context paramContext) {
        super(paramContext, android.R.style.Theme_Light);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature id 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView.
        requestWindowFeature(1);
        setContentView(R.layout.no_internet_screen);
        // Not cancelable by touch outside or by back; only Retry or the override below closes it.
        setCancelable(false);
        this.buttonRetry = (Button) this.findViewById(R.id.button_retry);
        View.OnClickListener clickListener2 = new RetryClickListener2(this);
        buttonRetry.setOnClickListener(clickListener2);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored by the framework because the dialog is not cancelable, so dismiss is
        // called directly.
        super.onBackPressed();
        this.dismiss();
    }
}
