/*
 * Writes the chosen spinner item's text into the static HoroscopeView.language, a single value
 * shared by every user of that class. If nothing is selected, the last language is kept.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.View;
import android.widget.AdapterView;

final class HoroscopeSpinnerListener implements AdapterView.OnItemSelectedListener {
	
	final FreeHoroscopeActivity activity;
	
	HoroscopeSpinnerListener(FreeHoroscopeActivity parent) {
		
		activity = parent;

	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		HoroscopeView.language = parent.getItemAtPosition(position)
				.toString();
	}

	public void onNothingSelected(AdapterView<?> parent) {
		return;
	}

}
