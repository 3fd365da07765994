// Stand-in for the missing SDK logger of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.commons.core.utilities;

public final class Logger {
    public static void log(int level, String message) {
    }

    public static void log(int level, String message, Throwable throwable) {
    }
}
