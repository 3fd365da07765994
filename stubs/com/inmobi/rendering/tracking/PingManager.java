// Stand-in for the missing ping manager of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.rendering.tracking;

public final class PingManager {
    private static final PingManager INSTANCE = new PingManager();

    public static PingManager getInstance() {
        return INSTANCE;
    }

    public void ping(String url, int retries) {
    }
}
