package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

/**
 * The Re-submit button of a subscription in the buying history: shows progress and posts the
 * task that sends the subscription to the server again.
 */
final class ResubmitClickListener implements DialogInterface.OnClickListener {
    final BuyingHistory history;
    final Runnable resubmit;

    ResubmitClickListener(BuyingHistory history, Runnable resubmit) {
        this.history = history;
        this.resubmit = resubmit;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppUtils.showProgress(history);
        history.handler.post(resubmit);
    }
}
