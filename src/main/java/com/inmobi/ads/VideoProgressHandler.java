package com.inmobi.ads;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Refreshes the video controller's progress display when it receives message 2. The refresh is
 * re-queued only while the controller is showing and the player is playing. The controller is held
 * weakly, so a collected controller stops the cycle.
 */
final class VideoProgressHandler extends Handler {
    private final WeakReference controllerRef;

    /**
     * The no-argument Handler constructor binds to the calling thread's looper, so this must be
     * built on a thread that has one.
     */
    public VideoProgressHandler(NativeStrandVideoController nativeStrandVideoController) {
        this.controllerRef = new WeakReference(nativeStrandVideoController);
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 2:
                NativeStrandVideoController nativeStrandVideoController = (NativeStrandVideoController) this.controllerRef.get();
                if (nativeStrandVideoController != null) {
                    int position = nativeStrandVideoController.refreshProgress();
                    // Example: a position of 4300 ms schedules the next refresh after 1000 - 300 =
                    // 700 ms.
                    if (nativeStrandVideoController.isShowing() && nativeStrandVideoController.playerControl.isPlaying()) {
                        // Schedule the next refresh at the next whole second of playback
                        sendMessageDelayed(obtainMessage(2), (long) (1000 - (position % 1000)));
                        return;
                    }
                    return;
                }
                return;
            default:
                super.handleMessage(message);
                return;
        }
    }
}
