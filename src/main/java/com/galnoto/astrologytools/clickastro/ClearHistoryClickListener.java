package com.galnoto.astrologytools.clickastro;

import android.app.AlertDialog;
import android.view.View;

/**
 * The buying history's Clear button: asks first; ClearHistoryListener clears on Clear and
 * DismissHistoryListener closes on Cancel.
 */
final class ClearHistoryClickListener implements View.OnClickListener {
    final BuyingHistory history;

    ClearHistoryClickListener(BuyingHistory history) {
        this.history = history;
    }

    @Override
    public final void onClick(View view) {
        // Built anew on each tap, so every dialog gets its own listeners, all bound to the same
        // history activity.
        new AlertDialog.Builder(history).setMessage("Clear the whole buying history?")
                .setPositiveButton("Clear", new ClearHistoryListener(history, 0))
                .setNegativeButton("Cancel", new DismissHistoryListener(history)).show();
    }
}
