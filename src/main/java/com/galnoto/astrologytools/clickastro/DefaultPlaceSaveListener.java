package com.galnoto.astrologytools.clickastro;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.content.Context;

/**
 * The default-place screen's OK button: keeps the place chosen as the default and closes with
 * RESULT_OK; with no place chosen it asks for one.
 */
final class DefaultPlaceSaveListener implements View.OnClickListener {
    final DefaultPlaceActivity activity;

    DefaultPlaceSaveListener(DefaultPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.list.getCheckedItemPosition() == ListView.INVALID_POSITION) {
            ToastHelper.showToast(activity, "Please choose a place");
            return;
        }
        PlaceSearchActivity.loadPlaceDetails(activity, AppState.placeName);
        SCMainActivity.saveDefaultPlace(activity.getSharedPreferences("AppSettings", Context.MODE_PRIVATE), AppState.placeName);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
