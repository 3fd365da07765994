/*
 * Connectivity callback that asks its owner to retry pending clicks only when the reported flag is
 * false, and ignores true.
 */
package com.inmobi.rendering.click;

import com.inmobi.commons.core.utilities.ConnectivityListener;

final class OfflineListener implements ConnectivityListener {
    final ClickManager owner;

    OfflineListener(ClickManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onConnectivityChanged(boolean offlineState) {
        if(!offlineState) {
            this.owner.retryPending();
        }

    }
}
