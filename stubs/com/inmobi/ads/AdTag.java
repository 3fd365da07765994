// Stand-in for the missing AdTag of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

import java.util.HashMap;
import java.util.Map;

final class AdTag extends AssetNode {
    private final Map<String, Object> properties = new HashMap<String, Object>();

    Map<String, Object> getProperties() {
        return properties;
    }

    AdTag getLinkedAsset() {
        return null;
    }

    void fireTrackers(TrackerEventType eventType, Map params) {
    }
}
