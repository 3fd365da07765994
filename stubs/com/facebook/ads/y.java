package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's InterstitialAd: it never loads, so c() (is loaded) is
 * false and d() (show) does nothing.
 */
public final class y {
    public y(Context context, String placementId) {
    }

    public void a(aa listener) {
    }

    public void b() {
    }

    public boolean c() {
        return false;
    }

    public void d() {
    }
}
