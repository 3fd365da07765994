/*
 * Caches one row's text and tick-image views so InAppItemAdapter can refill a recycled row without
 * calling findViewById again.
 */
package com.galnoto.astrologytools.clickastro;

import android.widget.ImageView;
import android.widget.TextView;

final class InAppViewHolder
{

    final InAppItemAdapter adapter;
    TextView text;
    ImageView tickImage;

    InAppViewHolder(InAppItemAdapter adapter)
    {
        this.adapter = adapter;
    }
}
