/*
 * Save button of the personal-data save dialog. It pads the coordinate and time-zone fields on
 * screen and builds one record of key=value pairs joined by '|'. The record holds the birth date
 * and time, place, zone, time correction, longitude, latitude, name and gender. It reads the file
 * name from the dialog's layout. If activity.fileExists reports that name taken, a Yes/No prompt
 * hands the record to OverwriteConfirmListener. Otherwise it saves at once through saveFile and
 * logs an event.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.horoscope.astrologytools.clickastro.tam.R;

final class SaveClickListener implements View.OnClickListener {
	final PersonalDataActivity activity;
	final View view;
	final Dialog dialog;

	SaveClickListener(PersonalDataActivity activity, View view,
			Dialog dialog) {
		this.activity = activity;
		this.view = view;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// Padding is written back into the fields first, so both the screen and the record below
		// show padded values; longitude degrees get width 3, since they run to three digits, and
		// the rest get width 2.
		PersonalDataActivity.latitudeDegreesText
				.setText(activity.numberFormatter.padLeft(PersonalDataActivity.latitudeDegreesText.getText()
						.toString().trim(), 2));
		PersonalDataActivity.latitudeMinutesText
				.setText(activity.numberFormatter.padLeft(PersonalDataActivity.latitudeMinutesText.getText()
						.toString().trim(), 2));
		PersonalDataActivity.longitudeDegreesText
				.setText(activity.numberFormatter.padLeft(PersonalDataActivity.longitudeDegreesText.getText()
						.toString().trim(), 3));
		PersonalDataActivity.longitudeMinutesText
				.setText(activity.numberFormatter.padLeft(PersonalDataActivity.longitudeMinutesText.getText()
						.toString().trim(), 2));
		PersonalDataActivity.timeZoneHoursText
				.setText(activity.numberFormatter.padLeft(PersonalDataActivity.timeZoneHoursText.getText()
						.toString().trim(), 2));
		PersonalDataActivity.timeZoneMinutesText
				.setText(activity.numberFormatter.padLeft(PersonalDataActivity.timeZoneMinutesText.getText()
						.toString().trim(), 2));
		// The date is written day/month/year, with 1 added to getMonth, which this code treats as
		// zero-based.
		String datetime = "DOB="
				+ activity.numberFormatter.padLeft(String
						.valueOf(PersonalDataActivity.birthDate.getDay()), 2);
		datetime = datetime
				+ "/"
				+ activity.numberFormatter.padLeft(String
						.valueOf(1 + PersonalDataActivity.birthDate.getMonth()), 2);
		datetime = datetime
				+ "/"
				+ activity.numberFormatter.padLeft(String
						.valueOf(PersonalDataActivity.birthDate.getYear()), 2);
		// '|' separates the fields and ':' separates the parts within one field;
		// DelimiterInputFilter keeps '|' out of the text fields it is set on.
		datetime = datetime
				+ "|"
				+ "TOB="
				+ activity.numberFormatter.padLeft(String
						.valueOf(PersonalDataActivity.birthTime.getHour()), 2);
		datetime = datetime
				+ ":"
				+ activity.numberFormatter.padLeft(String
						.valueOf(PersonalDataActivity.birthTime.getMinute()), 2);
		datetime = datetime + "|" + "Place="
				+ PersonalDataActivity.placeText.getText();
		datetime += "|TZone=" + PersonalDataActivity.timeZoneHoursText.getText() + ":"
				+ PersonalDataActivity.timeZoneMinutesText.getText() + ":"
				+ PersonalDataActivity.timeZoneDirectionText.getText();
		// TCorr stores the spinner's selected position index, not its label.
		datetime += "|TCorr=" + PersonalDataActivity.timeCorrectionSpinner.getSelectedItemPosition();
		datetime += "|Long=" + PersonalDataActivity.longitudeDegreesText.getText() + ":"
				+ PersonalDataActivity.longitudeMinutesText.getText() + ":"
				+ PersonalDataActivity.longitudeDirectionText.getText();
		datetime += "|Lat=" + PersonalDataActivity.latitudeDegreesText.getText() + ":"
				+ PersonalDataActivity.latitudeMinutesText.getText() + ":"
				+ PersonalDataActivity.latitudeDirectionText.getText();
		datetime += "|Name=" + PersonalDataActivity.nameText.getText().toString();
		// M only when radio_male is checked, so F is also written when neither button is checked.
		datetime += "|Gender="
				+ (((RadioButton) activity
						.findViewById(R.id.radio_male)).isChecked() ? "M"
						: "F");
		// The name comes from this.view, the dialog's layout, not from the clicked view that
		// onClick receives under the same name.
		String fileName = ((EditText) this.view.findViewById(R.id.edtPDFileName))
				.getText().toString();
		OverwriteConfirmListener listener = new OverwriteConfirmListener(this,
				datetime, fileName);
		// A taken name asks first; No has no listener, so nothing is saved then, and the event is
		// logged only on the direct save path below.
		if (activity.fileExists(activity, fileName)) {
			(new android.app.AlertDialog.Builder(activity.context))
					.setMessage("File Name already exists. Do you want to replace?")
					.setPositiveButton("Yes", listener)
					.setNegativeButton("No", null).show();
		} else {
			PersonalDataActivity.saveFile(activity, datetime, fileName, dialog);
			AvActivity.logEvent("personal_data_save", view.getContext());
		}
	}
}
