// Stand-in for the missing FQBeaconEventHandler of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

final class FQBeaconEventHandler {
    void onEvent(AdEvent adEvent) {
    }
}
