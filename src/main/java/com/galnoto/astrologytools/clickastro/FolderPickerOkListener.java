/*
 * Passes the folder currently shown in the picker to its FolderSelectListener when OK is pressed;
 * with no listener nothing happens.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class FolderPickerOkListener implements android.content.DialogInterface.OnClickListener {
	final FolderPickerDialog picker;
	
	FolderPickerOkListener(FolderPickerDialog picker) { this.picker = picker; }
	
	public void onClick(DialogInterface dialog, int which) {
		if (picker.listener != null) { picker.listener.onFolderSelected(picker.currentPath); }
	}
}
