/*
 * Creates the typed folder inside the picker's current path and, if that works, moves the picker
 * into it; otherwise it shows a short toast.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

final class NewFolderOkListener implements android.content.DialogInterface.OnClickListener {
	final NewFolderClickListener picker;
	final EditText editText;
	
	NewFolderOkListener(NewFolderClickListener picker, EditText editText) {
		this.picker = picker;
		this.editText = editText;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		String folderName = editText.getText().toString();
		File newFolder = new File(picker.picker.currentPath + "/" + folderName);
		// An existing name counts as failure, and mkdir makes only one level, so a name like x/y
		// fails unless x already exists.
		boolean success = newFolder.exists() ? false : newFolder.mkdir();
		if(success) {
			// Same in-place refresh as a folder tap: path, list, label, then notifyDataSetChanged.
			picker.picker.currentPath = picker.picker.currentPath + "/" + folderName;
			picker.picker.folders.clear();
			picker.picker.folders.addAll(picker.picker.listFolders(picker.picker.currentPath));
			picker.picker.pathView.setText(picker.picker.currentPath);
			picker.picker.adapter.notifyDataSetChanged();
		} 
        else { Toast.makeText(picker.picker.context, "Failed to create '" + folderName + "' folder", Toast.LENGTH_SHORT).show(); }
	}
}
