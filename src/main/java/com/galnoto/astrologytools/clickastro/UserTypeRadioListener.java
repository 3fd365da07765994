/*
 * Turns the free-text field on only when the fifth option of the user-type group is checked.
 */
package com.galnoto.astrologytools.clickastro;

import android.widget.RadioGroup;

final class UserTypeRadioListener implements
		android.widget.RadioGroup.OnCheckedChangeListener {
	
	final EnquiryNext activity;
	
	UserTypeRadioListener(EnquiryNext parent) {
		activity = parent;
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {
		// Works by position in the group, not by id. For example, a cleared group gives index -1,
		// which turns the text field off.
		int ix = activity.userTypeGroup.indexOfChild(activity.findViewById(arg1));
		if (ix == 4)
			activity.othersText.setEnabled(true);
		else
			activity.othersText.setEnabled(false);

	}

}
