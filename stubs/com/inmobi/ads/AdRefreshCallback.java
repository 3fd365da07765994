// Stand-in for the missing AdRefreshCallback of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

interface AdRefreshCallback {
    void onSuccess();
}
