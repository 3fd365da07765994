// Stand-in for the missing NativeStrandVideoView of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

import android.content.Context;
import android.view.View;

final class NativeStrandVideoView extends View {
    static final String TAG = NativeStrandVideoView.class.getSimpleName();
    int bufferPercentage;
    int videoWidth;
    int videoHeight;
    int currentHintState;
    int initialHintState;
    MediaErrorListener errorListener;
    PlayerState playerState;
    NativeStrandVideoController mediaController;

    interface MediaErrorListener {
        void onMediaError(int what);
    }

    interface PlaybackListener {
        void onPlaybackStateChanged(PlaybackState state);
    }

    static final class PlayerState {
        void setCurrentState(int state) {
        }

        void setTargetState(int state) {
        }

        int getTargetState() {
            return 0;
        }
    }

    NativeStrandVideoView(Context context) {
        super(context);
    }

    static void handlePlaybackComplete(NativeStrandVideoView videoView) {
    }

    int getDefaultHintPlayerState() {
        return 0;
    }

    PlaybackListener getPlaybackListener() {
        return null;
    }

    void updateOverlayVisibility(int overlayVisibility, int endVisibility) {
    }

    void start() {
    }

    boolean isPlaying() {
        return false;
    }

    int getCurrentPosition() {
        return 0;
    }

    void reset() {
    }
}
