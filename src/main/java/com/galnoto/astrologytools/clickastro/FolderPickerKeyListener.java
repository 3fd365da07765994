/*
 * Makes the back key climb one folder in the picker until currentPath equals rootPath.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;
import android.view.KeyEvent;

import java.io.File;

final class FolderPickerKeyListener implements android.content.DialogInterface.OnKeyListener {
	final FolderPickerDialog picker;
	
	FolderPickerKeyListener(FolderPickerDialog picker) { this.picker = picker; }
	
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Acts only on key-down so one press moves up once; returning true consumes the event, and
		// at the root false leaves it to the dialog. For example, /a/b becomes /a.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && !picker.currentPath.equals(picker.rootPath)) {
			File file = new File(picker.currentPath);
			picker.currentPath = file.getParent();
			picker.folders.clear();
			picker.folders.addAll(picker.listFolders(picker.currentPath));
			picker.pathView.setText(picker.currentPath);
			picker.adapter.notifyDataSetChanged();
			return true;
		} 
		else { return false; }
	}
}
