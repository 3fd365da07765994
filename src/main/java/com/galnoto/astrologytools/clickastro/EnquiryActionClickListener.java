/*
 * Forwards any click on its view to the owning EnquiryActivity's openNext method.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.View;

final class EnquiryActionClickListener implements View.OnClickListener {
	final EnquiryActivity activity;
	
	EnquiryActionClickListener(EnquiryActivity activity) { this.activity = activity; }
	
	public void onClick(View v) { activity.openNext(); }
}
