package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Dialog listener that schedules the retry task for the selected history entry
 */
final class RetryClickListener implements DialogInterface.OnClickListener {

  /** The BuyingHistory Activity Instance */
  final BuyingHistory history;

  /** Index of the selected History Entry and the ListView Selection Position */
  final int position;

  /**
   * Constructs an Instance of RetryClickListener
   *
   * @param bh The BuyingHistory Instance
   * @param pos Selected Position in the ListView
   */
  RetryClickListener(final BuyingHistory bh, final int pos) {
    history = bh;
    position = pos;
  }

  /**
   * Dismisses the dialog and posts the retry task
   *
   * @param dialog the DialogInterface instance for this Dialog
   * @param which the clicked button
   */
  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    AppUtils.showAd((Context) history);
    dialog.dismiss();
    // launch the retry task
    history.handler.postDelayed(new ReportRegenerator(history, position), 100L);
  }
}
