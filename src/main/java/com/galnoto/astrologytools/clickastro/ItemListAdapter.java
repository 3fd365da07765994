/*
 * Adapts a list of InAppFeature objects to list rows showing each feature's detail text, using the
 * in_app_listview_holder layout. A row is inflated only when no recycled view is supplied, and its
 * views are cached in an ItemViewHolder tag. Recycled rows only get new text.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.horoscope.astrologytools.clickastro.tam.R;

import java.util.List;

public final class ItemListAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Every element must be an InAppFeature, because getItemAt casts it; getCount reports this
     * list's size.
     */
    private List items;
    final In_app_Purchase_Activity activity;

    public ItemListAdapter(In_app_Purchase_Activity purchaseActivity, Context context, List items)
    {
          super();
      this.activity = purchaseActivity;
        this.context = context;
        this.items = items;
        this.context = context;


    }




    public final int getCount()
    {
        return this.items.size();
    }

    private com.avision.components.InAppFeature getItemAt(int position)
    {
        // A position outside 0 to getCount()-1 throws from List.get.
        return (com.avision.components.InAppFeature) this.items.get(position);
    }

    public final long getItemId(int position)
    {
        // Ids are the positions themselves, so an id names a different item once the list is
        // reordered.
        return position;
    }

    public final Object getItem(int position)
    {
        return getItemAt(position);
    }

    /**
     * Text is set whenever a row is shown, so recycled rows show their own position's detail.
     */
    public final View getView(int position, View convertView, ViewGroup parent)
    {

       com.avision.components.InAppFeature row = getItemAt(position);
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            System.out.println("TEST********************");
            convertView = inflater.inflate(R.layout.in_app_listview_holder, parent, false);
            ItemViewHolder holder = new ItemViewHolder(this);  // passing ItemListAdapter as parameter
            holder.text = ((TextView)convertView.findViewById(R.id.text));
            // The tick image is stored in the holder, but this adapter never changes it.
            holder.tickImage = ((ImageView)convertView.findViewById(R.id.tick_image));
            holder.text.setText(row.getDetail());
            convertView.setTag(holder);
            return convertView;
        }
        else
        {
            ((ItemViewHolder)convertView.getTag()).text.setText(row.getDetail());
        }
        return convertView;
    }
}
