/*
 * Holds one list row's container, text and icon views for reuse.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

final class ItemHolder {
	ViewGroup container;
	TextView description;
    ImageView icon;
}
