package com.galnoto.astrologytools.clickastro;

import android.view.View;

/**
 * Rebuilds the search layout from scratch.
 */
final class ResetSearchClickListener implements View.OnClickListener {
	final PlaceSearchActivity activity;

	ResetSearchClickListener(PlaceSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.populateLayout();
	}
}
