/*
 * Connectivity callback that asks its owner to retry pending clicks only when the reported flag is
 * true, and ignores false.
 */
package com.inmobi.rendering.click;

import com.inmobi.commons.core.utilities.ConnectivityListener;

final class OnlineListener implements ConnectivityListener {
    final ClickManager owner;

    OnlineListener(ClickManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onConnectivityChanged(boolean onlineState) {
        if(onlineState) {
            this.owner.retryPending();
        }

    }
}
