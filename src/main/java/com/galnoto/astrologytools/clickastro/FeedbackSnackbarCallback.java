/*
 * Finishes the RatingEnquiry screen as soon as the thank-you snackbar is shown, since onShown
 * forwards straight to onDismissed.
 */
package com.galnoto.astrologytools.clickastro;

import android.support.design.widget.Snackbar;

final class FeedbackSnackbarCallback extends Snackbar.Callback {
    final FeedbackSubmitListener parent;

    FeedbackSnackbarCallback(FeedbackSubmitListener feedbackSubmitListener) {
        this.parent = feedbackSubmitListener;
    }

    @Override
    public final void onShown(Snackbar snackbar) {
        // onShown delegates to onDismissed, so both end in finish().
        onDismissed(snackbar, DISMISS_EVENT_MANUAL);
    }

    @Override
    public final void onDismissed(Snackbar snackbar, int event) {
        this.parent.ratingEnquiry.finish();
    }
}
