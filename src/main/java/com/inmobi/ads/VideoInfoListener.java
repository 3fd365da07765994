package com.inmobi.ads;

import android.annotation.TargetApi;
import android.media.MediaPlayer;
import android.os.Build;

/**
 * Reacts to media player info events only on API 17 and above, where the first video frame
 * starting to render updates the overlay visibility.
 */
final class VideoInfoListener implements MediaPlayer.OnInfoListener {
    final NativeStrandVideoView videoView;

    VideoInfoListener(NativeStrandVideoView nativeStrandVideoView) {
        this.videoView = nativeStrandVideoView;
    }

    @Override
    @TargetApi(17)
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // The version check keeps the API 17 info code from being acted on by older players.
        if (Build.VERSION.SDK_INT >= 17) {
            switch (what) {
                // MEDIA_INFO_VIDEO_RENDERING_START
                case 3:
                    this.videoView.updateOverlayVisibility(8, 8);
                    break;
            }
        }
        // Returns true for every info code, including ones this listener ignores.
        return true;
    }
}
