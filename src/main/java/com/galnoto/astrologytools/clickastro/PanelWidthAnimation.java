/*
 * Animates the prediction list on the horoscope screen so it widens from zero towards the panel's
 * measured width. At the end it switches the list to fill its parent.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class PanelWidthAnimation extends Animation {
    final View panel;
    final SectionUpdater parent;

    PanelWidthAnimation(SectionUpdater parent, View panel) {
      this.parent = parent;
      this.panel = panel;
   }

    // Widens the prediction list towards the panel's width, then lets it match its parent
    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
      // The list is measured on every frame before its layout params are read.
      this.parent.horoscopeView.predictionList.measure(-1, -2);
      int measuredWidth = this.panel.getMeasuredWidth();
      ViewGroup.LayoutParams params = this.parent.horoscopeView.predictionList.getLayoutParams();
      if(interpolatedTime != 1.0F) {
         // The width grows in proportion to the animation progress. For example, a progress of 0.5
         // with a measured width of 400 gives 200.
         params.width = (int)((float)measuredWidth * interpolatedTime);
      } else {
         // On the last frame, the width becomes -1 (MATCH_PARENT), so the list fills its parent
         // instead of keeping a fixed pixel width.
         params.width = -1;
      }

      // Without requestLayout, the new width would not be applied on screen.
      this.parent.horoscopeView.predictionList.requestLayout();
   }

    @Override
    public final boolean willChangeBounds() {
      // Returning true tells the animation framework that layout bounds change while it runs.
      return true;
   }
}
