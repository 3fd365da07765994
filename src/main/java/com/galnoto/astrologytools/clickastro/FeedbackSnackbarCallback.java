package com.galnoto.astrologytools.clickastro;

import android.support.design.widget.bs;

/**
 * Closes the rating screen once the feedback snackbar ends.
 */
final class FeedbackSnackbarCallback extends bs {
    final FeedbackSubmitListener parent;

    FeedbackSnackbarCallback(FeedbackSubmitListener feedbackSubmitListener) {
        this.parent = feedbackSubmitListener;
    }

    @Override
    public final void a() {
        // a() delegates to b(), so both end in finish().
        b();
    }

    @Override
    public final void b() {
        this.parent.ratingEnquiry.finish();
    }
}
