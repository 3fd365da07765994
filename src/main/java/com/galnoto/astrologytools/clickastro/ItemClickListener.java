package com.galnoto.astrologytools.clickastro;

import android.util.Log;

/** OnItemClick listener for the main item list. */
final class ItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final com.galnoto.astrologytools.clickastro.SCMainActivity activity;

    ItemClickListener(com.galnoto.astrologytools.clickastro.SCMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(android.widget.AdapterView<?> parent,
                                  android.view.View view,
                                  int position,
                                  long id) {
        // Stores the clicked position as the selected grid item and clears startup mode before selecting
        // the item.
        Log.i("scme", "in click");
        AppState.selectedGridItem = position;
        com.galnoto.astrologytools.clickastro.SCMainActivity.clearSelection();
        com.galnoto.astrologytools.clickastro.SCMainActivity.isStartup = false;
        Log.i("scme", "position: " + position);
        // The tracker check only logs; the event is logged below either way.
        if (AppUtils.tracker == null) {
            Log.i("scme", "null 4");
        } else {
            Log.i("scme", "not null 4");
        }
        activity.selectItem(position);
        AvActivity.logEvent("ScreenLoad", activity);
    }
}
