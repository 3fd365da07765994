package com.galnoto.astrologytools.clickastro;

import android.view.View;

/**
 * The Add Place button shown when nothing matched: opens the edit screen to add the searched name.
 */
final class ClearSearchClickListener implements View.OnClickListener {
	final PlaceSearchActivity activity;

	ClearSearchClickListener(PlaceSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		PlaceSearchActivity.addPlace(activity);
	}
}
