package com.inmobi.ads;

import android.media.MediaPlayer;

import com.inmobi.commons.core.crash.CrashEvent;
import com.inmobi.commons.core.crash.CrashManager;
import com.inmobi.commons.core.utilities.LogLevel;
import com.inmobi.commons.core.utilities.Logger;

/**
 * On playback completion, hands the work to NativeStrandVideoView.handlePlaybackComplete for this
 * view. Any exception is caught, so the media player callback never throws.
 */
final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final NativeStrandVideoView videoView;

    VideoCompletionListener(NativeStrandVideoView nativeStrandVideoView) {
        this.videoView = nativeStrandVideoView;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        try {
            NativeStrandVideoView.handlePlaybackComplete(this.videoView);
        } catch (Exception e) {
            int level = LogLevel.INTERNAL;
            String tag = NativeStrandVideoView.TAG;
            Logger.log(level, "SDK encountered unexpected error in handling the media playback complete event; " + e.getMessage());
            CrashManager.getInstance().report(new CrashEvent(e));
        }
    }
}
