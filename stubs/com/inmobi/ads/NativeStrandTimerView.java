// Stand-in for the missing NativeStrandTimerView of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

final class NativeStrandTimerView {
    void updateProgress(float progress) {
    }
}
