// Stand-in for the missing AdError of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

final class AdError {
    private final AdErrorCode statusCode;
    private String message;

    AdError(AdErrorCode statusCode) {
        this.statusCode = statusCode;
    }

    AdErrorCode getStatusCode() {
        return statusCode;
    }

    String getMessage() {
        return message;
    }

    void setMessage(String message) {
        this.message = message;
    }
}
