package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdError: getErrorCode() is the code, getErrorMessage()
 * the message.
 */
public final class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }
}
