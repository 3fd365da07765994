// Stand-in for the missing log levels of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.commons.core.utilities;

public final class LogLevel {
    public static final int ERROR = 1;
    public static final int DEBUG = 2;
    public static final int INTERNAL = 3;
}
