/*
 * Feeds a grid of menu entries, pairing each label in items with the drawable resource id at the
 * same index in icons. getCount uses only items, so icons must be at least as long. getView reuses
 * recycled cells through a GridItemHolder stored as the view tag, so each cell looks up its child
 * views only once, when it is inflated. When the app language is not ENG, every label except six
 * English menu names gets the app's custom typeface.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.horoscope.astrologytools.clickastro.tam.R;

import java.util.ArrayList;

public final class GridAdapter extends BaseAdapter
{
	private Activity activity;

	private ArrayList items = new ArrayList();
	private ArrayList icons = new ArrayList();


	public GridAdapter(Activity a,ArrayList menuItems,ArrayList menuIcons)
	{
	    items = menuItems;
	    icons = menuIcons;
	    activity = a;
	}



	public final int getCount()
	{
		return items.size();
	}

	public final Object getItem(int position)
	{
		// Casts to String, so an item of any other type throws ClassCastException.
		return (String)items.get(position);
	}

    public final long getItemId(int position)
	{
		// Every position reports id 0, so items cannot be told apart by id.
		return 0;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		View vi = convertView;

		LayoutInflater inflater = activity.getLayoutInflater();

		GridItemHolder holder;

		// A null convertView means no cell is available for reuse; a fresh one is inflated and its
		// holder is attached as the tag.
		if(convertView == null)
		{
			holder = new GridItemHolder();
			vi = inflater.inflate(R.layout.grid_item, null);

			holder.text = ((TextView)vi.findViewById(R.id.grid_item_text));
			holder.image = ((ImageView)vi.findViewById(R.id.grid_item_image));

			vi.setTag(holder);
		}
		else
			holder = (GridItemHolder)vi.getTag();

        holder.text.setText((CharSequence)items.get(position));
        // The six names in the check below keep the default font; e.g. "Help" stays as it is,
        // while any other label, such as a translated one, switches to AppUtils.typeface.
        if(!AppUtils.getLanguage().equals("ENG")) {
        	String menuName = (String)items.get(position);
            if(menuName.equals("Data")
            		|| menuName.equals("Settings")
            		|| menuName.equals("Language")
            		|| menuName.equals("Buy Report")
            		|| menuName.equals("Help")
            		|| menuName.equals("About"))
            {}
            else {
            	holder.text.setTypeface(AppUtils.typeface, Typeface.NORMAL);
            }
        }
        // icons holds Integer resource ids; a position past the end of icons throws.
        holder.image.setImageResource(((Integer)icons.get(position)).intValue());

        return vi;
	}

}
