/*
 * Back button handler for the enquiry screen: it closes the activity and plays a custom exit
 * animation.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.View;

import com.horoscope.astrologytools.clickastro.tam.R;

final class EnquiryBackListener implements
		android.view.View.OnClickListener {
	
	final EnquiryNext activity;
	
	EnquiryBackListener(EnquiryNext parent) {
		activity = parent;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		// Called right after finish() so that the given animations apply to this exit.
		activity.overridePendingTransition(R.anim.activity_open_scale,R.anim.activity_close_translate);

	}

}
