/*
 * Steps into the tapped folder: appends its name to currentPath, refills the shared folders list,
 * updates the path label and refreshes the adapter.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class FolderPickerItemListener implements android.content.DialogInterface.OnClickListener {
	final FolderPickerDialog picker;
	
	FolderPickerItemListener(FolderPickerDialog picker) { this.picker = picker; }
	
	public void onClick(DialogInterface dialog, int which) {
		// For example, currentPath /a and a tap on b gives /a/b.
		picker.currentPath = picker.currentPath + "/" + ((AlertDialog) dialog).getListView().getAdapter().getItem(which);
		picker.folders.clear();
		picker.folders.addAll(picker.listFolders(picker.currentPath));
		picker.pathView.setText(picker.currentPath);
		picker.adapter.notifyDataSetChanged();
	}
}
