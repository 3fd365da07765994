/*
 * Adapts the dasa list's strings to row views: getView refills a recycled view or inflates
 * dasa_list_row, styles txtDasaRow with the shared typeface and body text size, sets the string
 * for that position and picks one of two background selectors by whether the position is even.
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

public final class DasaRowAdapter extends ArrayAdapter<String> {
    private String[] values;
    final DasaActivity activity;

    public DasaRowAdapter(DasaActivity activity, Context context, String[] values) {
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
    // Only when no view is offered for reuse is a new row inflated; a reused row keeps its earlier
    // background until it is reset below.
    if (rowView == null) {
        final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rowView = inflater.inflate(R.layout.dasa_list_row, null);
    }
    String currentValue = values[position];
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
