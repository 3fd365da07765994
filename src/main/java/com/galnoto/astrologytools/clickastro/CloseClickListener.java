/*
 * Close handler for GetSupportActivity: finishes it, then swaps the default exit animation for the
 * scale-open and translate-close animations, which only take effect when set right after finish.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.View;

import com.horoscope.astrologytools.clickastro.tam.R;

final class CloseClickListener implements View.OnClickListener {
    final GetSupportActivity activity;

    CloseClickListener(GetSupportActivity getSupportActivity) {
        this.activity = getSupportActivity;
    }

    @Override
    public final void onClick(final View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
