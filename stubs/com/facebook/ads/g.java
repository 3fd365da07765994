package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdError: a() is the code, b() the message.
 */
public final class g {
    private final int code;
    private final String message;

    public g(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int a() {
        return code;
    }

    public String b() {
        return message;
    }
}
