/*
 * Applies the subscription check result to the purchase dialog on the UI thread.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.View;
import android.widget.TextView;

import com.horoscope.astrologytools.clickastro.tam.R;

final class SubscriptionUiUpdater implements Runnable {
    final SubscriptionCheckTask task;
    final boolean subscribed;

    SubscriptionUiUpdater(SubscriptionCheckTask task, boolean subscribed) {
      this.task = task;
      this.subscribed = subscribed;
   }

    @Override
    public final void run() {
      // Only a non-subscribed device gets the premium button shown and the detailed caption
      // cleared. A subscribed device leaves both unchanged.
      if(!this.subscribed) {
         this.task.dialog.buyPremiumButton.setVisibility(View.VISIBLE);
         ((TextView)this.task.dialog.findViewById(R.id.detailed_caption)).setText("");
      }

   }
}
