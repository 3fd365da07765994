/*
 * Pairs an ad request with the network response it produced and, when built, turns any network
 * error into an AdError that the ad listener receives. A response without an error leaves getError
 * returning null. AdLoader reads the body through getResponseBody when parsing a successful
 * response, and reads the raw network error and the mapped AdError in onAdError.
 */
package com.inmobi.ads;

/**
 * Contains validated request and response objects passed around in ad response communication.
 */
final class AdFetchError {
    private AdRequest3 request;
    private com.inmobi.commons.core.network.NetworkResponse networkResponse;
    private AdError error;

    public AdFetchError(AdRequest3 request, com.inmobi.commons.core.network.NetworkResponse networkResponse) {
        this.request = request;
        this.networkResponse = networkResponse;
        // Only a response that carries a network error gets an AdError; the switch maps each
        // network code to one ad error code.
        if (this.networkResponse.getError() != null) {
            switch (this.networkResponse.getError().getErrorCode()) {
                case NETWORK_UNAVAILABLE_ERROR:
                    this.error = new AdError(AdErrorCode.NETWORK_UNREACHABLE);
                    break;
                case BAD_REQUEST:
                    this.error = new AdError(AdErrorCode.REQUEST_INVALID);
                    // Bad requests are the only case that copies the server's error message into
                    // the ad error.
                    if (this.networkResponse.getError().getErrorMessage() != null) {
                        this.error.setMessage(this.networkResponse.getError().getErrorMessage());
                    }
                    break;
                case HTTP_GATEWAY_TIMEOUT:
                    this.error = new AdError(AdErrorCode.REQUEST_TIMED_OUT);
                    break;
                case HTTP_INTERNAL_SERVER_ERROR:
                case HTTP_NOT_IMPLEMENTED:
                case HTTP_BAD_GATEWAY:
                case HTTP_SERVER_NOT_AVAILABLE:
                case HTTP_VERSION_NOT_SUPPORTED:
                    this.error = new AdError(AdErrorCode.SERVER_ERROR);
                    break;
                // Any network code not listed above, including future ones, is reported as an
                // internal error.
                default:
                    this.error = new AdError(AdErrorCode.INTERNAL_ERROR);
                    break;
            }
        }
    }

    public final AdError getError() {
        return this.error;
    }

    public final AdRequest3 getRequest() {
        return this.request;
    }

    public final String getResponseBody() {
        return this.networkResponse.getResponseBody();
    }

    public final com.inmobi.commons.core.network.NetworkError getNetworkError() {
        return this.networkResponse.getError();
    }
}
