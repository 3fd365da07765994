/*
 * Stores the text of a tapped list row in AppState.placeName; the clicked view must be a TextView,
 * and position and id are ignored.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class DefaultPlaceItemClickListener implements AdapterView.OnItemClickListener {
	final DefaultPlaceActivity activity;
	
	DefaultPlaceItemClickListener(DefaultPlaceActivity activity) { this.activity = activity; }
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) { AppState.placeName = ((TextView) view).getText().toString(); }
}
