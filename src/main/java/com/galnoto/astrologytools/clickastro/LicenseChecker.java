package com.galnoto.astrologytools.clickastro;

import android.content.Context;

/**
 * The gates in front of the server checks: the expiry warning is asked for, and a purchase
 * started, only with a working connection.
 */
final class LicenseChecker {

    /**
     * Only the connection is looked at: the result is true whenever the network is available.
     */
    static boolean isLicensed(Context context) {
        return AppUtils.isNetworkAvailable(context);
    }

    /**
     * The expiry warning is asked for only when there is a network to reach the server.
     */
    static boolean shouldCheckExpiry(Context context) {
        return AppUtils.isNetworkAvailable(context);
    }
}
