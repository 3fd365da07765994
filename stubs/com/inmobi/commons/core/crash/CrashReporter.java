// Stand-in for the missing crash reporter of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.commons.core.crash;

public final class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void report(CrashEvent event) {
    }
}
