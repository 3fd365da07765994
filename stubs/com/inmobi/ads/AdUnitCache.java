// Stand-in for the missing AdUnitCache of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

import java.util.HashMap;
import java.util.Map;

final class AdUnitCache {
    static final Map<AdRequest2, AdUnit> adUnits = new HashMap<AdRequest2, AdUnit>();

    static void flushAllCaches(AdUnitCache cache) {
    }
}
