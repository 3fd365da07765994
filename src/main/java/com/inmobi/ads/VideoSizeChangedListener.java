package com.inmobi.ads;

import android.media.MediaPlayer;

/**
 * Stores the player's new video dimensions in the view and asks for a layout pass once both are
 * non-zero.
 */
final class VideoSizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener {
    final NativeStrandVideoView videoView;

    VideoSizeChangedListener(NativeStrandVideoView nativeStrandVideoView) {
        this.videoView = nativeStrandVideoView;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        // The values are read from the player itself instead of the callback arguments.
        this.videoView.videoWidth = mediaPlayer.getVideoWidth();
        this.videoView.videoHeight = mediaPlayer.getVideoHeight();
        // A zero dimension means no video size is known yet, so no layout is requested.
        if (this.videoView.videoWidth != 0 && this.videoView.videoHeight != 0) {
            this.videoView.requestLayout();
        }
    }
}
