// Stand-in for the missing Ad of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

import java.util.ArrayList;
import java.util.List;

class Ad {
    String getMarkupType() {
        return null;
    }

    long getTtl() {
        return 0;
    }

    String getClientRequestId() {
        return null;
    }

    List<String> getAssetUrls() {
        return new ArrayList<String>();
    }
}
