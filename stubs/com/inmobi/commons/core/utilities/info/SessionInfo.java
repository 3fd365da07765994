// Stand-in for the missing SessionInfo of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.commons.core.utilities.info;

import java.util.HashMap;
import java.util.Map;

public final class SessionInfo {
    private static final SessionInfo INSTANCE = new SessionInfo();

    public static SessionInfo getInstance() {
        return INSTANCE;
    }

    public Map getParams() {
        return new HashMap();
    }
}
