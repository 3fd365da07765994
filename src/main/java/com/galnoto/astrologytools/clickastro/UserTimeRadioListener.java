/*
 * Turns the time picker on only when the fifth option of the call-time group is checked.
 */
package com.galnoto.astrologytools.clickastro;

import android.widget.RadioGroup;

final class UserTimeRadioListener implements
		android.widget.RadioGroup.OnCheckedChangeListener {
	
	final EnquiryNext activity;
	
	UserTimeRadioListener(EnquiryNext parent) {
		activity = parent;
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {
		// Works by position in the group, not by id. For example, a cleared group gives index -1,
		// which turns the picker off.
		int ix = activity.userTimeGroup.indexOfChild(activity.findViewById(arg1));
		if (ix == 4)
			activity.timePicker.setEnabled(true);
		else
			activity.timePicker.setEnabled(false);

	}

}
