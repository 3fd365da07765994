// Stand-in for the missing error reporter of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.commons.core.reporting;

public final class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void report(ErrorEvent event) {
    }
}
