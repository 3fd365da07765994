/*
 * Dialog button handler for the file-open screen; its click takes no action and leaves the
 * activity open.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class FileOpenCancelListener implements
		android.content.DialogInterface.OnClickListener {
	
	final FileOpenActivity activity;
	
	FileOpenCancelListener(FileOpenActivity parent) {
		activity = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
