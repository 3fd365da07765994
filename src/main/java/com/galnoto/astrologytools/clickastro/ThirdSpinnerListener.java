/*
 * Records the third spinner's selected position on the activity. If nothing is selected, the last
 * index stays in place.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.View;
import android.widget.AdapterView;

final class ThirdSpinnerListener implements AdapterView.OnItemSelectedListener {
	
	final FreeHoroscopeActivity activity;
	
	ThirdSpinnerListener(FreeHoroscopeActivity parent) {
		activity = parent;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		activity.thirdSpinnerIndex = position;
	}

	public void onNothingSelected(AdapterView<?> parent) {
		return;
	}

}
