// Stand-in for the missing AdResponseListener of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

interface AdResponseListener {
    void onAdResponse(AdFetchError response);

    void onAdError(AdFetchError error);
}
