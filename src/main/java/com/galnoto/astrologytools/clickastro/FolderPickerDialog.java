/*
 * Shows a dialog for browsing and choosing a folder under external storage. show lists the
 * subfolders of the start path into folders, and that same list object backs the adapter, so the
 * item, back-key and new-folder listeners navigate by rewriting currentPath, refilling the list in
 * place and calling notifyDataSetChanged. The OK button reports currentPath to the
 * FolderSelectListener, and rootPath marks where the back key stops going up.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("ALL")
public final class FolderPickerDialog {
	private boolean allowCreateFolder;
	String rootPath;
	String currentPath;
	List folders;
	Context context;
	TextView pathView;
	FolderSelectListener listener;
	ArrayAdapter adapter;
	
	public FolderPickerDialog(Context context, FolderSelectListener listener) {
		allowCreateFolder = true;
		rootPath = "";
		currentPath = "";
		folders = null;
		this.listener = null;
		adapter = null;
		this.context = context;	
		// rootPath becomes the canonical form of the external storage directory; if canonicalizing
		// fails the absolute path is kept.
		rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		this.listener = listener;
		try {
			File rootFile = new File(rootPath);
			rootPath = rootFile.getCanonicalPath();
		} 
		catch(IOException ioe) { }
	}
	
	/**
	 * Read only by show, so it must be set before show to affect the New folder button.
	 */
	public void setAllowCreateFolder(boolean value) { allowCreateFolder = value; }
	
	public void show(String initialPath) {
		File location = new File(initialPath);
		// A missing path or a plain file falls back to rootPath.
		if (!location.exists() || !location.isDirectory()) { initialPath = rootPath; }
		try {
			File currentFile = new File(initialPath);
			// If the path cannot be canonicalized, show returns without displaying anything.
			currentPath = currentFile.getCanonicalPath();
		} 
		catch(IOException ioe) { return; }
		folders = listFolders(currentPath);
		// The adapter is given this same list object, so listeners must refill folders in place
		// rather than assign a new list.
		List currentFolders = folders;
		final DialogInterface.OnClickListener itemListener = new FolderPickerItemListener(this);
		AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
		LinearLayout peerLayout = new LinearLayout(context);
		peerLayout.setOrientation(LinearLayout.VERTICAL);
		pathView = new TextView(context);
		pathView.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		pathView.setTextAppearance(context, 16973892);
		pathView.setTextColor(context.getResources().getColor(0x106000b));
		pathView.setGravity(17);
		pathView.setText(currentPath);
		Button newFolderButton = new Button(context);
		newFolderButton.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		newFolderButton.setText("New folder");
		newFolderButton.setOnClickListener(new NewFolderClickListener(this));
		if(!allowCreateFolder) { newFolderButton.setVisibility(View.GONE); }
		peerLayout.addView(pathView);
		peerLayout.addView(newFolderButton);
		builder.setCustomTitle(peerLayout);
		adapter = new FolderListAdapter(this, context, currentFolders);
		builder.setSingleChoiceItems(adapter, -1, itemListener);
		// Not cancelable: taps outside and the back key do not dismiss it, which leaves the back
		// key to the key listener for going up a level.
		builder.setCancelable(false);
		builder.setPositiveButton("OK", new FolderPickerOkListener(this)).setNegativeButton("Cancel", null);
		AlertDialog fileDialog = builder.create();
		fileDialog.setOnKeyListener(new FolderPickerKeyListener(this));
		fileDialog.show();
	}
	
	/**
	 * Returns the names of the non-hidden subfolders of folderPath, sorted; a missing path gives
	 * an empty list, and an exception stops the scan but still sorts and returns the names
	 * gathered so far.
	 */
	final List listFolders(String folderPath) {
		List folderList = new ArrayList();
		try {
			File folder = new File(folderPath);
			if (!folder.exists() || !folder.isDirectory()) { return folderList; }
			File files[];
			int count = (files = folder.listFiles()).length;
			for (int i = 0; i < count; i++) {
				File file = files[i];
				if (file.isDirectory() && !file.isHidden()) { folderList.add(file.getName()); }
			}
		} 
		catch(Exception exception) { }
		Collections.sort(folderList, new FolderNameComparator(this));
		return folderList;
	}
}
