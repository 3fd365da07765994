/*
 * Turns a numbered option into navigation on the partner screen: options 1 to 3 open the tab named
 * by the matching AppState.tabTitles entry, and option 4 starts FileOpenActivity for a result.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Intent;

final class PartnerOptionListener
        implements OpenDataCallback
{
    final MuhurthamPartnerActivity activity;

    PartnerOptionListener(MuhurthamPartnerActivity partnerActivity)
    {
        this.activity = partnerActivity;
    }

    @Override
    public final void onActionSelected(int requestId, int option)
    {
        if (option == 1)
        {
            activity.openTab(AppState.tabTitles[0]);
        }
        else if (option == 2)
        {
            activity.openTab(AppState.tabTitles[1]);
        }
        else if (option == 3)
        {
            activity.openTab(AppState.tabTitles[2]);
        }
        else if (option == 4)
        {
            Intent intent = new Intent(activity.context, FileOpenActivity.class);
            // Request code 5 identifies this result when it comes back to the activity; option
            // values other than 1 to 4 do nothing.
            activity.startActivityForResult(intent, 5);
        }
    }
}
