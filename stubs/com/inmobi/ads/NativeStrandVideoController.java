// Stand-in for the missing NativeStrandVideoController of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

import android.widget.MediaController;

final class NativeStrandVideoController {
    MediaController.MediaPlayerControl playerControl;

    void toggleControllerVisibility() {
    }

    int refreshProgress() {
        return 0;
    }

    boolean isShowing() {
        return false;
    }

    void show() {
    }

    void showPaused() {
    }

    void hide() {
    }

    void setEnabled(boolean enabled) {
    }
}
