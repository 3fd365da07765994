/*
 * Full-screen translucent dialog shown over a HoroscopeView that offers a detailed report, with
 * two ways out: close, which also finishes the view, or order, which starts a purchase.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.horoscope.astrologytools.clickastro.tam.R;

final class BannerAdDialog extends Dialog {
    final HoroscopeView view;
 
    BannerAdDialog(HoroscopeView view, Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.view = view;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.banner_ads);
        // With cancelling off, the back key and outside taps do nothing, leaving the two buttons
        // as the only exits.
        setCancelable(false);
        findViewById(R.id.button_close).setOnClickListener(new BannerCloseListener(this));
        findViewById(R.id.order_now).setOnClickListener(new BannerOrderListener(this));
    }
}
