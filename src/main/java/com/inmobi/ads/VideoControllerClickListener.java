package com.inmobi.ads;

import android.view.View;

/**
 * Toggles the video controller's visibility on each click of the view this listener is attached
 * to.
 */
final class VideoControllerClickListener implements View.OnClickListener {
    final NativeStrandVideoController controller;

    VideoControllerClickListener(NativeStrandVideoController nativeStrandVideoController) {
        this.controller = nativeStrandVideoController;
    }

    @Override
    public final void onClick(View view) {
        this.controller.toggleControllerVisibility();
    }
}
