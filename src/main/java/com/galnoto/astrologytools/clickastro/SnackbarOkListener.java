/*
 * OK action of the feedback snackbar; its click adds nothing beyond the snackbar's own dismissal.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.View;

final class SnackbarOkListener implements View.OnClickListener {
    final FeedbackSubmitListener parent;

    SnackbarOkListener(FeedbackSubmitListener feedbackSubmitListener) {
        this.parent = feedbackSubmitListener;
    }

    @Override
    public final void onClick(View view) {
    }
}
