/*
 * Shows a list of ViewState items as rows inflated from set_item_template. Each row shows the
 * item's text, an icon resource taken from getSelectedIndex, and the item's own view placed inside
 * the row container. Rows are recycled through an ItemHolder stored as the view's tag, and the
 * rows alternate between white and light grey.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.horoscope.astrologytools.clickastro.tam.R;

import java.util.ArrayList;

public final class SetItemAdapter extends BaseAdapter {

	/**
	 * This is a raw list. Each element must be a ViewState, because getView casts it; any other
	 * type throws ClassCastException, which is caught, leaving the row partly bound.
	 */
	private ArrayList items;
	private LayoutInflater inflater;
	
	public SetItemAdapter( Context context, ArrayList items ) {
		this.items = items;
		inflater = LayoutInflater.from( context );
	}

	@Override
	public final int getCount( ) {
		return items.size( );
	}

	@Override
	public final Object getItem( int position ) {
		return items.get( position );
	}

	@Override
	public final long getItemId( int index ) {
		// The id is simply the position.
		return index;
	}

	@Override
	public final View getView( final int position, View convertView, ViewGroup parent ) {
		ItemHolder holder;
		
		if ( convertView == null ) {
			convertView = inflater.inflate( R.layout.set_item_template, null );

			holder = new ItemHolder( );
			holder.container = (ViewGroup)convertView.findViewById( R.id.item );
            holder.description = (TextView)convertView.findViewById( R.id.desc );
            holder.icon = (ImageView)convertView.findViewById( R.id.icon );
            // The holder is kept as the tag, so a recycled row skips the findViewById lookups.
            convertView.setTag( holder );
        } else {
            holder = (ItemHolder)convertView.getTag( );
        }
        
        try
        {
	        holder.description.setText( ((ViewState)items.get( position )).getText());
	        holder.icon.setImageResource( ((ViewState)items.get( position  )).getSelectedIndex());
	        
	        // A recycled row still holds the view of the item it showed before, so it is cleared
	        // first.
	        holder.container.removeAllViews();
	        // The item's one view leaves the row it was bound to before, when a row is bound again.
	        View itemView = ((ViewState)items.get( position  )).getView();
	        if (itemView.getParent() != null)
	        	((ViewGroup)itemView.getParent()).removeView(itemView);
	        holder.container.addView(itemView);
	        
	        // alternate row shading
	        int color=Color.WHITE;
	        // items.size() % 2 is evaluated before the addition, so the shaded parity depends on
	        // the list size. With 5 items, positions 0, 2 and 4 are grey; with 4 items, positions
	        // 1 and 3 are. Either way the last row is grey.
	        if ((position+items.size() % 2) % 2 != 0)
	        {
	        	color=0xFFF3F3F3;
	        }
	        
	        convertView.setBackgroundColor(color);
        }
        catch (Exception ex)
        {
        	// A failure here is only printed, and the row is returned as far as it was bound.
        	ex.printStackTrace();
        }
        
        return convertView;
	}
}
