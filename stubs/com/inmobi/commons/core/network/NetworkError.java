// Stand-in for the missing network error of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.commons.core.network;

public class NetworkError {
    public enum ErrorCode {
        NETWORK_UNAVAILABLE_ERROR,
        BAD_REQUEST,
        HTTP_GATEWAY_TIMEOUT,
        HTTP_INTERNAL_SERVER_ERROR,
        HTTP_NOT_IMPLEMENTED,
        HTTP_BAD_GATEWAY,
        HTTP_SERVER_NOT_AVAILABLE,
        HTTP_VERSION_NOT_SUPPORTED;

        public int getValue() {
            return ordinal();
        }
    }

    public ErrorCode getErrorCode() {
        return null;
    }

    public String getErrorMessage() {
        return null;
    }
}
