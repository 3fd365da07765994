package com.galnoto.astrologytools.clickastro;

import android.view.View;
import android.widget.Button;

/**
 * A user place's Edit button: its tag carries the place name that the edit screen opens with. A
 * button without a tag would throw.
 */
final class TagClickListener implements View.OnClickListener {
	final PlaceSearchActivity activity;

	TagClickListener(PlaceSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		PlaceSearchActivity.editPlace(activity, ((Button) view).getTag().toString());
	}
}
