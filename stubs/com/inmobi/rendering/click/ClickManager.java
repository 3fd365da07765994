// Stand-in for the missing click manager of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.rendering.click;

final class ClickManager {
    static Settings settings = new Settings();
    long lastDispatch;
    Object listener;

    static final class Settings {
        int maxAttempts() {
            return 0;
        }
    }

    void submit(ClickRequest request) {
    }

    void retryPending() {
    }
}
