// Stand-in for the missing NativeStrandVideoWrapper of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

final class NativeStrandVideoWrapper extends FrameLayout {
    private final NativeStrandVideoView videoView;
    private final View overlayView;
    private final ImageView posterImageView;

    NativeStrandVideoWrapper(Context context) {
        super(context);
        videoView = new NativeStrandVideoView(context);
        overlayView = new View(context);
        posterImageView = new ImageView(context);
    }

    NativeStrandVideoView getVideoView() {
        return videoView;
    }

    View getOverlayView() {
        return overlayView;
    }

    ImageView getPosterImageView() {
        return posterImageView;
    }
}
