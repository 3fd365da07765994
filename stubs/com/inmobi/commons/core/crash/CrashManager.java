// Stand-in for the missing crash manager of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.commons.core.crash;

public final class CrashManager {
    private static final CrashManager INSTANCE = new CrashManager();

    public static CrashManager getInstance() {
        return INSTANCE;
    }

    public void report(CrashEvent event) {
    }
}
