// Stand-in for the missing ImpressionTracker of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

import android.content.Context;
import android.view.View;

final class ImpressionTracker {
    void startTracking(Context context, View view, AdImpression adImpression, ImpressionParams params) {
    }

    void stopTracking(Context context, AdImpression adImpression) {
    }
}
