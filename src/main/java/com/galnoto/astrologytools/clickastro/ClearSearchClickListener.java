package com.galnoto.astrologytools.clickastro;

import android.view.View;

/**
 * Same action as ResetSearchClickListener: it repopulates the layout.
 */
final class ClearSearchClickListener implements View.OnClickListener {
	final PlaceSearchActivity activity;

	ClearSearchClickListener(PlaceSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.populateLayout();
	}
}
