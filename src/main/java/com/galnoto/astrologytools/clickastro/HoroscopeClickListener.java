/*
 * Routes taps on the horoscope screen's buttons. The buy button starts a purchase, and the sample
 * button opens the sample report page.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Intent;
import android.view.View;

import com.horoscope.astrologytools.clickastro.tam.R;

final class HoroscopeClickListener implements View.OnClickListener {
    final HoroscopeView horoscopeView;

    HoroscopeClickListener(HoroscopeView horoscopeView) {
      this.horoscopeView = horoscopeView;
   }

    @Override
    public final void onClick(View view) {
      switch(view.getId()) {
      case R.id.btn_buy:
         // The purchase is started before the event is logged.
         this.horoscopeView.startPurchase();
         AvActivity.logEvent("buy_full_report", view.getContext());
         break;
      case R.id.btn_sample:
         Intent intent = new Intent(this.horoscopeView, WebViewSamplereport.class);
         this.horoscopeView.startActivity(intent);
         break;
      // Taps from views with any other id are ignored.
      default:
         break;
      }

   }
}
