/*
 * Closes the enquiry screen on click and replaces the default exit animation with the
 * activity_open_scale and activity_close_translate pair.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.View;

import com.horoscope.astrologytools.clickastro.tam.R;

final class EnquiryBackClickListener implements View.OnClickListener {
	final EnquiryActivity activity;
	
	EnquiryBackClickListener(EnquiryActivity activity) { this.activity = activity; }
	
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
	}
}
