/*
 * Holds one row's text and tick-image views for ItemListAdapter; it is stored as the row's tag so
 * recycled rows skip the lookups.
 */
package com.galnoto.astrologytools.clickastro;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder
{

    final ItemListAdapter adapter;
    TextView text;
    ImageView tickImage;

    ItemViewHolder(ItemListAdapter adapter)
    {
        this.adapter = adapter;
    }
}
