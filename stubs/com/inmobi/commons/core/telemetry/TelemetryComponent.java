// Stand-in for the missing telemetry component of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.commons.core.telemetry;

public final class TelemetryComponent {
    private static final TelemetryComponent INSTANCE = new TelemetryComponent();

    public static TelemetryComponent getInstance() {
        return INSTANCE;
    }

    public void reportEvent(CrashEvent event) {
    }
}
