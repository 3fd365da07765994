/*
 * Delete button handler for a row; it asks for confirmation before the row's file is deleted.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.AlertDialog;
import android.view.View;

final class FileDeleteListener implements
		android.view.View.OnClickListener {
	
	final FileListAdapter adapter;
	final String fileName;
	
	FileDeleteListener(FileListAdapter parent, String fName) {
		adapter = parent;
		fileName = fName;
	}

	@Override
	public void onClick(View v) {
		// Yes deletes through FileDeleteConfirmListener. No has no listener, so the dialog simply
		// closes.
		new AlertDialog.Builder(adapter.activity.activityContext)
				.setMessage("Delete File?")
				.setPositiveButton("Yes", new FileDeleteConfirmListener(this))
				.setNegativeButton("No", null).show();
	}

}
