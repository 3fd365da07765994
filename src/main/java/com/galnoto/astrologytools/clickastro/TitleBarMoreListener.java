package com.galnoto.astrologytools.clickastro;

import android.view.View;

/**
 * The title bar's "More" control: shows the purchase and enquiry popup under the control.
 */
final class TitleBarMoreListener implements View.OnClickListener {
    final TitleBar titleBar;

    TitleBarMoreListener(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public final void onClick(View view) {
        // The clicked control is the anchor, so the popup opens under it.
        titleBar.showMore(view);
    }
}
