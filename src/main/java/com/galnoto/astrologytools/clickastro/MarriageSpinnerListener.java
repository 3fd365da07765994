/*
 * Shows the marriage button only while the muhurtham spinner's selection reads "Marriage", and
 * hides it for any other choice.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

final class MarriageSpinnerListener
        implements AdapterView.OnItemSelectedListener
{
    final MuhurthamActivity activity;
    final Button marriageButton;

    MarriageSpinnerListener(MuhurthamActivity muhurthamActivity, Button button)
    {
        this.activity = muhurthamActivity;
        this.marriageButton = button;
    }

    public final void onItemSelected(AdapterView parent, View view, int position, long id)
    {
        // Reads the spinner's selected item rather than the position argument; the match is exact
        // and case-sensitive, and GONE also takes the button out of the layout.
        String str = this.activity.muhurthamSpinner.getSelectedItem().toString();
        if (str.equals("Marriage"))
        {
            this.marriageButton.setVisibility(View.VISIBLE);

        }
        else
            this.marriageButton.setVisibility(View.GONE);
    }

    public final void onNothingSelected(AdapterView parent)
    {
    }
}
