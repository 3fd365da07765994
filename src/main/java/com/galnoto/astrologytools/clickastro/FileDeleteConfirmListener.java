/*
 * Yes button of the delete confirmation. It asks the file activity to delete the person file whose
 * name the row's delete listener recorded.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class FileDeleteConfirmListener implements
		android.content.DialogInterface.OnClickListener {
	
	final FileDeleteListener parent;
	
	FileDeleteConfirmListener(FileDeleteListener deleteMain) {
		parent = deleteMain;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.adapter.activity.deletePersonFile(parent.fileName);
	}

}
