/*
 * Supplies row views for the paryanthar list from a string array: each row is recycled or inflated
 * from dasa_list_row, its txtDasaRow text view gets AppUtils.typeface, a size of
 * AppState.bodyTextSize in dip and the string at that position, and backgrounds alternate by row
 * parity.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.horoscope.astrologytools.clickastro.tam.R;

public final class DasaParyantharRowAdapter extends ArrayAdapter<String> {
    private String[] values;
    final DasaParyantharActivity activity;

    public DasaParyantharRowAdapter(DasaParyantharActivity activity, Context context, String[] values) {
        super(context, android.R.layout.simple_list_item_1, values);
        this.activity        = activity;
        this.values          = values;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    View rowView = null;
    Typeface font;
    rowView = convertView;
    // Inflating with a null parent happens only when the list offers no recycled view to refill.
    if (rowView == null) {
        final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rowView = inflater.inflate(R.layout.dasa_list_row, null);
    }
    String currentValue = values[position];
    // For a null entry the text view is not touched.
    if (currentValue  != null) {
        TextView dasaTextView = (TextView) rowView.findViewById(R.id.txtDasaRow);
        font = AppUtils.typeface;
        dasaTextView.setTypeface(font, Typeface.NORMAL);
        dasaTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AppState.bodyTextSize);
        dasaTextView.setText(currentValue);
    }
    // change the row color based on position
    if((Math.IEEEremainder((double) position, 2.0) == 0)) {
        rowView.setBackgroundResource(R.drawable.selector_1);
    }
    else {
        rowView.setBackgroundResource(R.drawable.selector_2);
    }
    return rowView;
    }
}
