package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdRequest; its Builder's build() builds one.
 */
public final class AdRequest {
    AdRequest() {
    }

    /** Stand-in for Google Mobile Ads' AdRequest.Builder. */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
