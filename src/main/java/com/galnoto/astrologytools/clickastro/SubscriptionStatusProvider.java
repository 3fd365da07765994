package com.galnoto.astrologytools.clickastro;

/**
 * Source of the current ServerStatus, held globally in AppState.
 */
public interface SubscriptionStatusProvider {
    ServerStatus getStatus();

    /** Checks the use left again, as time passes. */
    void refresh();
}
