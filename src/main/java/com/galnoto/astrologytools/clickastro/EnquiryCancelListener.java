/*
 * Handles the two buttons of a confirmation dialog on the enquiry screen.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutCompat;

final class EnquiryCancelListener implements
		android.content.DialogInterface.OnClickListener {
	
	final EnquiryNext activity;
	
	EnquiryCancelListener(EnquiryNext parent) {
		activity = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		// The positive button only closes the dialog and leaves the screen and data as they are.
		case DialogInterface.BUTTON_POSITIVE:
			dialog.dismiss();
			break;

		// The negative button logs the event, blanks the screen with an empty layout, and then
		// calls submitEnquiry with whatever enquiryData holds at that point.
		case DialogInterface.BUTTON_NEGATIVE:
			AvActivity
					.logEvent(
							"Enquiry_Camcel_next",
							activity);

			activity.setContentView(new LinearLayoutCompat(
					activity));
			activity.submitEnquiry();
			break;
		}

	}

}
