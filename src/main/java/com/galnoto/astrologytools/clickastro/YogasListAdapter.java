/*
 * Shows an array of strings as list rows. getView reuses or inflates the yogas_list_row layout,
 * sets the row text with the app typeface and body text size, and gives alternate rows two
 * different background selectors.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.horoscope.astrologytools.clickastro.tam.R;

public final class YogasListAdapter extends ArrayAdapter {

	/**
	 * Same array given to the ArrayAdapter; getView reads rows from it by position.
	 */
	private String[] items;

	/**
	 * Used only to get the layout inflater service.
	 */
	final YogasActivity activity;

	public YogasListAdapter(YogasActivity context, Context context1, String args[]) {
		super(context1, android.R.layout.simple_list_item_1, args);
		activity = context;
		items = args;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		// A recycled row view is reused as is; only a missing one is inflated.
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.yogas_list_row, null);

		}

		final String text = items[position];

		// A null item skips the text setup; the row still gets its background below.
		if (text != null) {

			final TextView txtRow = (TextView) v.findViewById(R.id.txtYogasRow);
			txtRow.setTypeface(AppUtils.typeface, 0);
			// The text size is read from AppState.bodyTextSize and used as a size in
			// density-independent pixels.
			txtRow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AppState.bodyTextSize);
			txtRow.setText(text);


		}

		// alternate row backgrounds
		final double remainder = Math.IEEEremainder(position, 2);
		// IEEEremainder gives 0 for even positions and ±1 for odd ones (3 gives -1), so rows 0, 2,
		// 4 use selector_1 and the rest selector_2.
		if (remainder == 0) {
			v.setBackgroundResource(R.drawable.selector_1);
		} else {
			v.setBackgroundResource(R.drawable.selector_2);
		}

		return v;
	}
}
