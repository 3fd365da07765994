// Stand-in for the missing AdDataModel of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

final class AdDataModel {
    void setEventListener(FullScreenCallback listener) {
    }
}
