/*
 * Reads the enquiry form's radio choices into the activity's enquiryData and then calls
 * submitEnquiry. The user type is always checked. The preferred call time is read only while the
 * extra options section is visible.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.avision.components.TimePicker;
import com.horoscope.astrologytools.clickastro.tam.R;

final class EnquirySubmitListener implements View.OnClickListener {
	
	final EnquiryNext activity;
	
	EnquirySubmitListener(EnquiryNext parent) {
		activity = parent;
	}

    @Override
    public void onClick(View view) {
        // Disabling and dimming the button blocks repeat taps while the enquiry goes out; nothing
        // in this handler turns it back on.
        view.setEnabled(false);
        view.setAlpha(0.5f);
        try {
            // The first checked option wins. If none is checked, ui_usertype is not written. For
            // Others the free text is appended, so typing tutor gives Others:tutor.
            if (((RadioButton) activity.findViewById(R.id.astrologer)).isChecked())
                activity.enquiryData.put("ui_usertype", "Astrologer");
            else if (((RadioButton) activity.findViewById(R.id.teaching)).isChecked())
                activity.enquiryData.put("ui_usertype", "Teacher");
            else if (((RadioButton) activity.findViewById(R.id.business)).isChecked())
                activity.enquiryData.put("ui_usertype", "Business");
            else if (((RadioButton) activity.findViewById(R.id.know)).isChecked())
                activity.enquiryData.put("ui_usertype", "Novice");
            else if (((RadioButton) activity.findViewById(R.id.others)).isChecked())
                activity.enquiryData.put("ui_usertype", "Others:" + ((EditText) activity.findViewById(R.id.others_txt)).getText().toString());

            // This is reset first so that, when the options section is hidden, the key is still
            // present with an empty value.
            activity.enquiryData.put("ui_usertime", "");
            if (activity.findViewById(R.id.more_options).getVisibility() == View.VISIBLE) {
                // These are separate ifs, not else-if, so if more than one were checked the last
                // one wins. The exact option adds the picker's time after passing it through
                // formatTime.
                if (((RadioButton) activity.findViewById(R.id.morning)).isChecked())
                    activity.enquiryData.put("ui_usertime", "Morning");
                if (((RadioButton) activity.findViewById(R.id.Afternoon)).isChecked())
                    activity.enquiryData.put("ui_usertime", "Afternoon");
                if (((RadioButton) activity.findViewById(R.id.Evening)).isChecked())
                    activity.enquiryData.put("ui_usertime", "Evening");
                if (((RadioButton) activity.findViewById(R.id.Anytime)).isChecked())
                    activity.enquiryData.put("ui_usertime", "Anytime");
                if (((RadioButton) activity.findViewById(R.id.exact)).isChecked())
                    activity.enquiryData.put("ui_usertime", "Exactly:" + EnquiryNext.formatTime(((TimePicker) activity.findViewById(R.id.time_txt)).getTime()));
            }

            // Reached only if every lookup, cast and put above succeeded.
            activity.submitEnquiry();
        } catch (Exception e) {
            // Any exception skips submitEnquiry, and the button stays disabled.
            e.printStackTrace();
        }
    }

}
