// Stand-in for the missing crash event of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.commons.core.crash;

public final class CrashEvent {
    public CrashEvent(Throwable cause) {
    }
}
