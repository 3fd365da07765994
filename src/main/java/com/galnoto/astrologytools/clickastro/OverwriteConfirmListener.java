/*
 * Yes-button listener of the replace-file prompt: it saves the record and file name fixed at
 * construction through PersonalDataActivity.saveFile, using the parent SaveClickListener's
 * activity and save dialog.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class OverwriteConfirmListener implements
		android.content.DialogInterface.OnClickListener {
	final SaveClickListener parent;
	final String content;
	final String fileName;

	OverwriteConfirmListener(SaveClickListener saveClickListener,
			String content, String fileName) {
		parent = saveClickListener;
		this.content = content;
		this.fileName = fileName;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		PersonalDataActivity.saveFile(parent.activity, content,
				fileName, parent.dialog);
	}
}
