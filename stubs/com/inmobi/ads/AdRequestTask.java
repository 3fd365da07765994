// Stand-in for the missing AdRequestTask of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

final class AdRequestTask {
    AdRequestTask(AdRequest3 request, AdResponseListener listener) {
    }

    void execute() {
    }
}
