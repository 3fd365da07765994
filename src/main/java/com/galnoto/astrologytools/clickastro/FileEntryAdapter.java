/*
 * List adapter that shows each FileEntry's name and details in a two-line row layout.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.horoscope.astrologytools.clickastro.tam.R;

import java.util.List;

public class FileEntryAdapter extends ArrayAdapter {
	private Context context;

	private int layoutId;
	/**
	 * Returns the FileEntry at the position from the adapter's own list, the same as getEntry.
	 */
	@Override
	public Object getItem(int position) {
		return getEntry(position);
	}

	public FileEntryAdapter(Context context, List aItems) {

		super(context, R.layout.file_view, aItems);
		this.context = context;
		layoutId = R.layout.file_view;
		items = aItems;

	}

	/**
	 * This is the same list given to the superclass. Every element must be a FileEntry, or the
	 * casts below fail.
	 */
	private List items;

	public FileEntry getEntry(int position) {
		return (FileEntry) items.get(position);
	}

	/**
	 * @param position
	 *            row in the table to list
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;

		// A new row is inflated only when there is no recycled row to reuse.
		if (view == null) {
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = vi.inflate(layoutId, null);
		}

		FileEntry entry = (FileEntry) items.get(position);

		// A null entry leaves the row's text as it was, which for a recycled row is the previous
		// entry's text. If the layout lacks either TextView, that field is skipped.
		if (entry != null) {
			TextView text1 = (TextView) view.findViewById(R.id.TextView01);
			TextView text2 = (TextView) view.findViewById(R.id.TextView02);

			if (text1 != null) {
				text1.setText(entry.getName());
			}
			if (text2 != null) {
				text2.setText(entry.getDetails());
			}

		}
		return view;

	}
}
