/*
 * Routes a rating from the rate-app dialog: above three stars opens the store rating and stores
 * TTL_RATE_APP_B as 1, three or fewer opens feedback, and the dialog is dismissed either way.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Dialog;
import android.widget.RatingBar;

final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
        final Dialog dialog;
        final SCMainActivity activity;

        RatingChangeListener(SCMainActivity sCMainActivity, Dialog dialog) {
            this.activity = sCMainActivity;
            this.dialog = dialog;
        }

        @Override
        public final void onRatingChanged(RatingBar ratingBar, float f, boolean z) {
            // Exactly 3.0 goes to feedback; the fromUser flag is not checked, so changes made from
            // code take the same path.
            if (f > 3.0f) {
                this.activity.openStoreRating();
                AppUtils.putInt(this.activity.context, "TTL_RATE_APP_B", 1);
            } else {
                this.activity.openFeedback();
            }
            this.dialog.dismiss();
        }
    }
