/*
 * Keeps a button enabled only while an EditText holds non-blank text, checking on each text
 * change; the before and after callbacks do nothing.
 */
package com.galnoto.astrologytools.clickastro;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

final class ButtonEnableWatcher implements TextWatcher {
	final PersonalDataActivity activity;
	final EditText text;
	final Button button;

	ButtonEnableWatcher(PersonalDataActivity activity, EditText text,
			Button button) {
		this.activity = activity;
		this.text = text;
		this.button = button;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Reads the field rather than s, and trim makes a value of only spaces, such as "  ",
		// disable the button just as an empty one does.
		if (text.getText().toString().trim().equals("")) {
			button.setEnabled(false);
			return;
		} else {
			button.setEnabled(true);
			return;
		}
	}
}
