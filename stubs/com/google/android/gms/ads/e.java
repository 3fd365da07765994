package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdRequest.Builder: a() builds.
 */
public final class e {
    public d a() {
        return new d();
    }
}
