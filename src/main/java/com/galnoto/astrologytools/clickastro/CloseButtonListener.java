/*
 * Click handler that finishes the MuhurthamViewActivity it was given.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.View;

final class CloseButtonListener
        implements View.OnClickListener
{
    final MuhurthamViewActivity activity;

    CloseButtonListener(MuhurthamViewActivity matchingViewActivity)
    {
        this.activity = matchingViewActivity;
    }

    public final void onClick(View view)
    {
        // Any exception from finish() is swallowed, so a click never passes a failure back to the
        // view.
        try
        {
            activity.finish();
            return;
        }
        catch (Exception ignored)
        {
            return;
        }
    }
}
