package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

/**
 * Listener that only dismisses the dialog
 */
final class DismissClickListener implements DialogInterface.OnClickListener {

  /** Instance of the BuyingHistory Activity */
  final BuyingHistory history;

  /**
   * Constructs a Listener for Dismissing the Dialog
   *
   * @param bh Buying History Instance
   */
  DismissClickListener(final BuyingHistory bh) {
    // The activity is stored but never used; a click only dismisses the dialog.
    history = bh;
  }

  /** Dismisses the Dialog on click of the Button */
  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    dialog.dismiss();
  }
}
