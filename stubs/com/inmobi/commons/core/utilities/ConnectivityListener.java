// Stand-in for the missing connectivity callback of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.commons.core.utilities;

public interface ConnectivityListener {
    void onConnectivityChanged(boolean connected);
}
