/*
 * TextView that never consumes touches and sets its line count to as many whole lines as fit its
 * height.
 */
package com.inmobi.ads;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.TextView;

final class NonTouchTextView extends TextView {
    public NonTouchTextView(Context context) {
        super(context);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves every touch unconsumed, so it passes on to the parent views.
        return false;
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Whole lines that fit, e.g. a height of 100 with a line height of 30 gives 3 lines; a
        // height under one line gives 0 and leaves the line settings as they were.
        int linesToUse = h / getLineHeight();
        if (linesToUse > 0) {
            setSingleLine(false);
            setLines(linesToUse);
        }
        // Exactly one fitting line switches the view back to single-line mode.
        if (linesToUse == 1) {
            setSingleLine();
        }
    }
}
