package com.inmobi.ads;

import android.media.MediaPlayer;

/**
 * Stores the media player's latest buffering percentage, from 0 to 100, in the video view's
 * bufferPercentage field each time it is reported.
 */
final class VideoBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    final NativeStrandVideoView videoView;

    VideoBufferingListener(NativeStrandVideoView nativeStrandVideoView) {
        this.videoView = nativeStrandVideoView;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        this.videoView.bufferPercentage = percent;
    }
}
