// Stand-in for the missing AdController of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

import android.content.Context;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

final class AdController {
    private final Map<Integer, WeakReference<AdListener>> listenerRefs = new HashMap<Integer, WeakReference<AdListener>>();

    AdController(int sessionId, Context context, long placementId, AdListener listener, byte flags) {
    }

    static boolean canShowAd(AdController controller) throws AdShowException, AdLoadException {
        return false;
    }

    static void onShowFailed(AdController controller) {
    }

    Object getAdData() {
        return null;
    }

    void renderAd(int index, Object adData, Runnable onRendered, Looper looper) {
    }

    void onAdRendered(int index) {
    }

    void setContext(Context context) {
    }

    void setListener(AdListener listener) {
    }

    Map<Integer, WeakReference<AdListener>> getListenerRefs() {
        return listenerRefs;
    }
}
