// Stand-in for the missing AppInfo request parameters of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.commons.core.utilities.info;

import java.util.HashMap;
import java.util.Map;

public final class AppInfo {
    public static Map getParams() {
        return new HashMap();
    }
}
