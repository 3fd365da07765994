/*
 * Ties the enquiry screen's call-back checkbox to the visibility of its more_options view.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.View;
import android.widget.CompoundButton;

import com.horoscope.astrologytools.clickastro.tam.R;

/**
 * The enquiry's call-back box: shows the call-back options while it is ticked.
 */
final class CallBackCheckListener implements CompoundButton.OnCheckedChangeListener {
    final EnquiryNext activity;

    CallBackCheckListener(EnquiryNext activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // GONE rather than INVISIBLE, so the unticked options take no room in the layout.
        activity.findViewById(R.id.more_options).setVisibility(checked ? View.VISIBLE : View.GONE);
    }
}
