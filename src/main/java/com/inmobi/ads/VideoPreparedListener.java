package com.inmobi.ads;

import android.media.MediaPlayer;

/**
 * Acts once the media player is prepared, but only when the view has a player state. It records
 * the prepared state, resets the hints, enables the controller and stores the video size. It then
 * either finishes a completed fullscreen video, or reports PREPARED and starts playback or shows
 * the paused controller.
 */
final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final NativeStrandVideoView videoView;

    VideoPreparedListener(NativeStrandVideoView nativeStrandVideoView) {
        this.videoView = nativeStrandVideoView;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        if (this.videoView.playerState != null) {
            this.videoView.playerState.setCurrentState(2);
            this.videoView.currentHintState = this.videoView.initialHintState = this.videoView.getDefaultHintPlayerState();
            if (this.videoView.mediaController != null) {
                this.videoView.mediaController.setEnabled(true);
            }
            this.videoView.videoWidth = mediaPlayer.getVideoWidth();
            this.videoView.videoHeight = mediaPlayer.getVideoHeight();
            AdTag adTag = (AdTag) this.videoView.getTag();
            // Whenever a tag is set, its properties must hold a Boolean under didCompleteQ4; a
            // missing entry makes the unboxing throw NullPointerException.
            if (adTag != null && ((Boolean) adTag.getProperties().get("didCompleteQ4")).booleanValue()) {
                this.videoView.updateOverlayVisibility(8, 0);
                // A finished fullscreen video stops here, so it sends no PREPARED event and does
                // not start again.
                if (((PlacementType) adTag.getProperties().get("placementType")) == PlacementType.PLACEMENT_TYPE_FULLSCREEN) {
                    return;
                }
            }
            if (this.videoView.getPlaybackListener() != null) {
                this.videoView.getPlaybackListener().onPlaybackStateChanged(PlaybackState.PREPARED);
            }
            // Example: a tag with didCompleteQ4 false and seekPosition 12000 gives 12000; with no
            // tag, or after Q4 is complete, the value is 0.
            int seekPosition = (adTag == null || ((Boolean) adTag.getProperties().get("didCompleteQ4")).booleanValue()) ? 0 : ((Integer) adTag.getProperties().get("seekPosition")).intValue();
            if (this.videoView.videoWidth != 0 && this.videoView.videoHeight != 0) {
                if (3 == this.videoView.playerState.getTargetState()) {
                    this.videoView.start();
                    if (this.videoView.mediaController != null) {
                        this.videoView.mediaController.show();
                    }
                } else if (!this.videoView.isPlaying() && (seekPosition != 0 || this.videoView.getCurrentPosition() > 0)) {
                    if (this.videoView.mediaController != null) {
                        this.videoView.mediaController.showPaused();
                    }
                }
            } else if (3 == this.videoView.playerState.getTargetState()) {
                this.videoView.start();
            }
        }
    }
}
