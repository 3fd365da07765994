// Stand-in for the missing error event of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.commons.core.reporting;

public final class ErrorEvent {
    public ErrorEvent(Throwable cause) {
    }
}
