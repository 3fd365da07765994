// Stand-in for the missing DeviceInfo of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.commons.core.utilities.info;

import java.util.HashMap;
import java.util.Map;

public final class DeviceInfo {
    private static final DeviceInfo INSTANCE = new DeviceInfo();

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    public Map getParams() {
        return new HashMap();
    }
}
