/*
 * Holds a title and an icon resource id for one labelled entry; the no-argument constructor gives
 * id -1 and a null title, and neither constructor sets the drawable, so getIcon returns null.
 */
package com.galnoto.astrologytools.clickastro;

import android.graphics.drawable.Drawable;

public final class LabelledIcon {

  private int iconId = -1;
  private boolean enabled;
  private String title;
  private Drawable icon;

  public LabelledIcon(final int iconId, final String title) {
    this.title = title;
    this.icon = null;
    this.iconId = iconId;
  }

  public LabelledIcon() {
    this(-1, null);
  }

  public final String getTitle() {
    return title;
  }

  public final Drawable getIcon() {
    return icon;
  }

  public final int getIconId() {
    return iconId;
  }

  public final boolean isEnabled() {
    return enabled;
  }
}
