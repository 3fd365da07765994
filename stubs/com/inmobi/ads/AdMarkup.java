// Stand-in for the missing AdMarkup of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

import org.json.JSONObject;

final class AdMarkup {
    AdMarkup(PlacementType placementType, JSONObject markup, Object renderingConfig, String markupType) {
    }

    boolean isValid() {
        return false;
    }
}
