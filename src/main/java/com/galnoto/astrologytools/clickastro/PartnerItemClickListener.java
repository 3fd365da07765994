/*
 * Takes the clicked row's text as the chosen place name, applies it and notifies the partner
 * screen.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class PartnerItemClickListener
        implements AdapterView.OnItemClickListener
{
    final MuhurthamPartnerActivity activity;

    PartnerItemClickListener(MuhurthamPartnerActivity partnerActivity)
    {
        this.activity = partnerActivity;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // The row view must be a TextView or this cast throws; the name is stored in AppState
        // before applySelectedPlace runs.
        AppState.placeName = ((TextView)view).getText().toString();
        AppUtils.applySelectedPlace();
        MuhurthamPartnerActivity.onPartnerSelected();
    }
}
