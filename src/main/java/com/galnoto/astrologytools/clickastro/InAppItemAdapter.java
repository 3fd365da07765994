/*
 * Adapts a list of InAppFeature objects to list rows, each showing the feature's name in a
 * TextView from the in_app_listview_holder layout. A row is inflated only when no recycled view is
 * supplied, and its views are cached in an InAppViewHolder tag. Recycled rows reuse that holder
 * and only have their text replaced.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.horoscope.astrologytools.clickastro.tam.R;

import java.util.List;

public final class InAppItemAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Every element must be an InAppFeature, because getItemAt casts it; getCount reports this
     * list's size.
     */
    private List items;
    /**
     * Its premiumFeatures list is read at the same position in getView for logging, so that list
     * must be at least as long as items or building a new row can throw.
     */
    final In_app_Purchase_Activity activity;

    public InAppItemAdapter(In_app_Purchase_Activity purchaseActivity, Context context, List items)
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
        return (com.avision.components.InAppFeature) this.items.get(position);
    }

    public final long getItemId(int position)
    {
        // The position doubles as the id, so an id names a different item once the list is
        // reordered.
        return position;
    }

    public final Object getItem(int position)
    {
        return getItemAt(position);
    }

    /**
     * Text is set whenever a row is shown, so recycled rows show their own position's name.
     */
    public final View getView(int position, View convertView, ViewGroup parent)
    {

       com.avision.components.InAppFeature row = getItemAt(position);
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            System.out.println("TEST********************");
            convertView = inflater.inflate(R.layout.in_app_listview_holder, parent, false);
            // The tick image is stored in the holder but not changed here, so it keeps whatever
            // the layout sets.
            InAppViewHolder holder = new InAppViewHolder(this);
            holder.text = ((TextView)convertView.findViewById(R.id.text));
            holder.tickImage = ((ImageView)convertView.findViewById(R.id.tick_image));
            // log the shown item next to the activity's feature at the same position
            Log.e("array>>>>", row.getName()+" >>"+((com.avision.components.InAppFeature) activity.premiumFeatures.get(position)).getName());
            holder.text.setText(row.getName());
            convertView.setTag(holder);
            return convertView;
        }
        else
        {
            ((InAppViewHolder)convertView.getTag()).text.setText(row.getName());
        }
        return convertView;
    }
}
