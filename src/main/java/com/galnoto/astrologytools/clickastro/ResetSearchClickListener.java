package com.galnoto.astrologytools.clickastro;

import android.view.View;

/**
 * The Add Place button under the list: opens the edit screen to add the searched name.
 */
final class ResetSearchClickListener implements View.OnClickListener {
	final PlaceSearchActivity activity;

	ResetSearchClickListener(PlaceSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		PlaceSearchActivity.addPlace(activity);
	}
}
