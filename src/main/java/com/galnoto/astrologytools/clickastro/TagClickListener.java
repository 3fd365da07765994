package com.galnoto.astrologytools.clickastro;

import android.view.View;
import android.widget.Button;

/**
 * The button tag carries the value passed to loadPlaceDetails. A button without a tag would throw.
 */
final class TagClickListener implements View.OnClickListener {
	final PlaceSearchActivity activity;

	TagClickListener(PlaceSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.loadPlaceDetails(((Button) view).getTag().toString());
	}
}
