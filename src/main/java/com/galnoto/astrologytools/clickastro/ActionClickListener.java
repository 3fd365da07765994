/*
 * Click handler for one row of an ActionPopupWindow: it reports the row's position and icon id to
 * the popup's listener, then dismisses the popup when that row's LabelledIcon reports itself not
 * enabled.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.View;

final class ActionClickListener implements android.view.View.OnClickListener {
    final ActionPopupWindow popup;
    final int index;
    final int actionType;

    ActionClickListener(ActionPopupWindow actionPopupWindow, int i, int i2) {
        this.popup = actionPopupWindow;
        this.index = i;
        this.actionType = i2;
    }

    @Override
    public final void onClick(View view) {
        if (this.popup.actionListener != null) {
            this.popup.actionListener.onActionSelected(this.index, this.actionType);
        }
        // Closing depends on the entry's own isEnabled flag, read back through getAction with the
        // row position captured at creation.
        if (!this.popup.getAction(this.index).isEnabled()) {
            this.popup.actionTaken = true;
            this.popup.dismiss();
        }
    }
}
