// Stand-in for the missing AdPlacement of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

import android.view.View;

import java.util.Map;

import org.json.JSONObject;

class AdPlacement {
    static final String TAG = AdPlacement.class.getSimpleName();
    long markupLoadStartTime;
    AdDataModel dataModel;
    View interstitialView;

    static final class Config {
        Object getRenderingConfig() {
            return null;
        }

        IdentityProvider getIdentityProvider() {
            return null;
        }

        String getRequestUrl() {
            return null;
        }
    }

    static final class IdentityProvider {
        Map getIdentifiers() {
            return null;
        }
    }

    // Typed as the placement type: AdMarkupLoader hands it to RendererHolder(PlacementType).
    PlacementType getContext() {
        return null;
    }

    Config getAdConfig() {
        return null;
    }

    Config getConfig() {
        return null;
    }

    String getMarkupString() {
        return null;
    }

    String getMarkupType() {
        return null;
    }

    JSONObject getResponseJson() {
        return null;
    }

    long getPlacementId() {
        return 0;
    }

    String getImpressionId() {
        return null;
    }

    String getCreativeId() {
        return null;
    }

    String getAdType() {
        return null;
    }

    AdListener getListener(int index) {
        return null;
    }

    AdListener findListener(int index) {
        return null;
    }

    void setState(AdState state) {
    }

    void setName(String name) {
    }

    void onDataModelReady() {
    }

    void recordEvent(String category, String eventType) {
    }

    void recordEvent(String category, String eventType, Map params) {
    }

    void destroy() {
    }

    void handleAdResponse(long placementId, boolean adAvailable, Ad ad, long insertionTs) {
    }

    void handleAssetAvailable(long placementId, boolean assetAvailable) {
    }

    void handleAdLoaded(long placementId, Ad ad) {
    }

    void handleAdActive() {
    }

    void handleAdNoLongerAvailable() {
    }

    void handleAdExpired() {
    }

    void handleEarlyRefresh() {
    }

    void handleLoadComplete() {
    }
}
