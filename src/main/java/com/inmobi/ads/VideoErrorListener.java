package com.inmobi.ads;

import android.media.MediaPlayer;

import com.inmobi.commons.core.utilities.LogLevel;
import com.inmobi.commons.core.utilities.Logger;

/**
 * Handles a media player error by logging the what and extra codes, then telling the view's error
 * listener, player state and media controller, each only when it is non-null.
 */
final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final NativeStrandVideoView videoView;

    VideoErrorListener(NativeStrandVideoView nativeStrandVideoView) {
        this.videoView = nativeStrandVideoView;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Logger.log(LogLevel.INTERNAL, "Media Play Error " + what + "," + extra);
        if (this.videoView.errorListener != null) {
            this.videoView.errorListener.onMediaError(what);
        }
        if (this.videoView.playerState != null) {
            // Both the current and target states are set to -1, so a later prepare cannot act on a
            // target state left over from before.
            this.videoView.playerState.setCurrentState(-1);
            this.videoView.playerState.setTargetState(-1);
        }
        if (this.videoView.mediaController != null) {
            this.videoView.mediaController.hide();
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
