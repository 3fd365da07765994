/*
 * Dialog button handler that closes the file-open activity when pressed, whichever button it is
 * attached to.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class FileOpenCloseListener implements
		android.content.DialogInterface.OnClickListener {
	
	final FileOpenActivity activity;
	
	FileOpenCloseListener(FileOpenActivity parent) {
		activity = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
