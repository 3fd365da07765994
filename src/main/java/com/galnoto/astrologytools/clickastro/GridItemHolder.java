/*
 * Caches the text and image views of one grid cell; GridAdapter stores it as the cell's tag so
 * recycled cells skip findViewById.
 */
package com.galnoto.astrologytools.clickastro;

import android.widget.ImageView;
import android.widget.TextView;

public final class GridItemHolder {
     public TextView text;
	 public ImageView image;
}
