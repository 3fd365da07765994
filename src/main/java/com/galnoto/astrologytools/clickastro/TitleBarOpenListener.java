package com.galnoto.astrologytools.clickastro;

import android.view.View;

/**
 * The title bar's "Open" control: clicks the bar itself, whose own listener shows the open-data
 * popup.
 */
final class TitleBarOpenListener implements View.OnClickListener {
    final TitleBar titleBar;

    TitleBarOpenListener(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public final void onClick(View view) {
        // Runs the bar's own click listener, so Open and a click on the bar do the same.
        titleBar.performClick();
    }
}
