/*
 * Sends a single URL through Localizer.localize on a background thread and ignores whatever it
 * returns.
 */
package com.galnoto.astrologytools.clickastro;

import android.os.AsyncTask;

final class UrlRequestTask extends AsyncTask {
   final PurchaseDialog dialog;
   final String url;

   UrlRequestTask(PurchaseDialog dialog, String url) {
      this.dialog = dialog;
      this.url = url;
   }

    @Override
    protected final Object doInBackground(Object[] params) {
      Localizer.localize(this.url, this.dialog.activity);
      return null;
   }
}
