/*
 * Keeps one AdController per placement id in a static map, so later requests for the same
 * placement reuse that controller and only refresh its context and listener.
 */
package com.inmobi.ads;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

final class AdSessionRegistry {

    // One controller per placement id, reused across requests
    static final Map sessions = new HashMap();

    static AdController getOrCreateSession(int sessionId, Context context, long placementId, AdListener adListener) {
        AdController session;
        if (sessions.containsKey(Long.valueOf(placementId))) {
            session = (AdController) sessions.get(Long.valueOf(placementId));
            session.setContext(context);
            if (adListener != null) {
                session.setListener(adListener);
                // A weak listener reference is added only when this session id has none, so an
                // earlier entry under the same id is kept.
                if (session.getListenerRefs().get(sessionId) == null) {
                    session.getListenerRefs().put(sessionId, new WeakReference(adListener));
                }
            }
            return session;
        } else {
            session = new AdController(sessionId, context, placementId, adListener, (byte) 0);
            sessions.put(Long.valueOf(placementId), session);
            return session;
        }
    }
}
