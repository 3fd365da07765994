package com.inmobi.ads;

/**
 * Describes the various errors during ad requests.
 */
public enum AdErrorCode {

    /**
     * No error occurred.
     */
    NO_ERROR,

    /**
     * A Network Error Occured.
     */
    NETWORK_UNREACHABLE,

    /**
     * The SDK did not have an ad to show.
     */
    NO_FILL,

    /**
     * The requested param is invalid
     */
    REQUEST_INVALID,

    /**
     * A second ad was requested while there is already an ad request pending.
     */
    REQUEST_PENDING,

    /**
     * An error occurred, when request is timed out.
     */
    REQUEST_TIMED_OUT,

    /**
     * An non recoverable error occured in the SDK.
     */
    INTERNAL_ERROR,

    /**
     * Server Error Codes, This is returned by server.
     */
    SERVER_ERROR,

    /**
     * Ads cannot be fetched since the loaded ad in this instance is still active. Destroy the ad
     * instance to be able to fetch ads again.
     */
    AD_ACTIVE,

    /**
     * An early refresh request is made after the last successful ad load
     */
    EARLY_REFRESH_REQUEST,

    /**
     * The server did not have an ad to show
     */
    AD_NO_LONGER_AVAILABLE,

    /**
     * This error is served when one or more dependencies required for rendering the ad creative is missing.
     */
    MISSING_REQUIRED_DEPENDENCIES;

}
