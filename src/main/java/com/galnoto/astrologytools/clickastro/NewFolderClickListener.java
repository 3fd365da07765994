/*
 * Opens a second dialog asking for a folder name; its OK button is handled by NewFolderOkListener,
 * which gets this listener, and through it the picker, plus the text field.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.View;
import android.widget.EditText;

final class NewFolderClickListener implements android.view.View.OnClickListener {
	final FolderPickerDialog picker;
	
	NewFolderClickListener(FolderPickerDialog picker) { this.picker = picker; }
	
	public void onClick(View v) {
		EditText editText = new EditText(picker.context);
		(new android.app.AlertDialog.Builder(picker.context))
			.setTitle("New folder name")
			.setView(editText)
			.setPositiveButton("OK", new NewFolderOkListener(this, editText))
			.setNegativeButton("Cancel", null)
			.show();
	}
}
