// Stand-in for the missing ping sender of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.rendering.tracking;

import java.util.Map;

public final class PingSender {
    private static final PingSender INSTANCE = new PingSender();

    public static PingSender getInstance() {
        return INSTANCE;
    }

    public void send(String url, Map params) {
    }
}
