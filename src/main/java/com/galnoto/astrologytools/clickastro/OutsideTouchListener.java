/*
 * Touch interceptor for a BasePopup's window: a touch outside dismisses the popup and is consumed
 * by returning true, while every other event returns false and passes on to the window.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.MotionEvent;
import android.view.View;

final class OutsideTouchListener implements View.OnTouchListener {
    final BasePopup popup;

    OutsideTouchListener(BasePopup popup) {
        this.popup = popup;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean result = false;

        // 4 is ACTION_OUTSIDE: a touch outside the popup dismisses it
        if (event.getAction() == 4) {
            popup.popupWindow.dismiss();
            result= true;
        }

        return result;
    }
}
