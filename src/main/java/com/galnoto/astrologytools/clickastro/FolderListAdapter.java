/*
 * List adapter for folder names in the picker dialog; each row view from the base class gets its
 * height overridden and its ellipsizing turned off, so long names are not shortened.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

final class FolderListAdapter extends ArrayAdapter {
	final FolderPickerDialog picker;
	
	FolderListAdapter(FolderPickerDialog picker, Context context, List list) {
		super(context, 0x1090011, 16908308, list);
		this.picker = picker;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		if (view instanceof TextView) {
			TextView textView = (TextView) view;
			// The view may be recycled, so both settings are applied again on every call; views
			// that are not TextViews are returned unchanged.
			textView.getLayoutParams().height = -2;
			textView.setEllipsize(null);
		}
		return view;
	}
}
