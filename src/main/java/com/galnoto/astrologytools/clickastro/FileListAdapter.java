/*
 * Adapter for the file-open list. Each row shows a file name, opens that file on tap and offers a
 * delete button.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.horoscope.astrologytools.clickastro.tam.R;

public class FileListAdapter extends ArrayAdapter {
	private String fileNames[];
	final FileOpenActivity activity;

	public FileListAdapter(FileOpenActivity parent, Context context,
			String[] fNames) {

		super(context, android.R.layout.simple_list_item_1, fNames);
		activity = parent;
		this.fileNames = fNames;
	}

	public View getView(int arg0, View arg1, ViewGroup arg2) {

		View view = arg1;

		if (view == null) {
			LayoutInflater vi = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = vi.inflate(R.layout.file_open_list_row, null);
		}

		// The file name is stored as the row's tag, and FileSelectListener reads it back to know
		// which file was tapped. The listeners are created again on every bind, so recycled rows
		// get the current name.
		view.setTag(fileNames[arg0]);
		view.setOnClickListener(new FileSelectListener(FileListAdapter.this));

		String fName = fileNames[arg0];

		if (fName != null) {
			TextView text1 = (TextView) view
					.findViewById(R.id.txtFileOpenFileName);
			text1.setText(fName);
			Button delBtn = ((Button) view.findViewById(R.id.btnFileOpenDelete));
			// The placeholder entry No Files Found is shown without a delete button.
			delBtn.setVisibility(text1.getText().toString()
					.equals("No Files Found") ? View.GONE : View.VISIBLE);
			delBtn.setOnClickListener(new FileDeleteListener(
					this, fName));

		}

		return view;

	}
}
