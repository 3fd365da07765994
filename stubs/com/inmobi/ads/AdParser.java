// Stand-in for the missing AdParser of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

import org.json.JSONObject;

final class AdParser {
    static Ad parse(JSONObject adJson, long requestTime, String contentType, String placementId, String impressionId,
                    String clientRequestId, MonetizationContext segment) {
        return null;
    }
}
