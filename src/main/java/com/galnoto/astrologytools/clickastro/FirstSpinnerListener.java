/*
 * Records the first spinner's selected position on the activity. If nothing is selected, the last
 * index stays in place.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.View;
import android.widget.AdapterView;

final class FirstSpinnerListener implements AdapterView.OnItemSelectedListener {
	
	final FreeHoroscopeActivity activity;
	
	FirstSpinnerListener(FreeHoroscopeActivity parent) {
		activity = parent;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		activity.firstSpinnerIndex = position;
	}

	public void onNothingSelected(AdapterView<?> parent) {
		return;
	}

}
