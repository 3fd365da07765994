// Stand-in for the missing DataModelFactory of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

import org.json.JSONObject;

final class DataModelFactory {
    static AdDataModel create(JSONObject response, RendererHolder renderer, AdMarkup markup, long placementId,
                              String impressionId, String creativeId) {
        return null;
    }
}
