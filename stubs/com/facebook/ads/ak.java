package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * Stand-in for Facebook Audience Network's NativeAd: it never loads, so it tells its listener
 * nothing and has no texts or icon.
 */
public final class ak implements a_2 {
    private final String placementId;

    public ak(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** Stand-in for NativeAd.Image. */
    public static final class a {
    }

    @Override
    public String a() {
        return placementId;
    }

    public void a(h listener) {
    }

    public void a(at cacheFlag) {
    }

    public void a(View adView) {
    }

    public static void a(a image, ImageView view) {
    }

    public a d() {
        return null;
    }

    public String f() {
        return "";
    }

    public String g() {
        return "";
    }

    public String h() {
        return "";
    }

    public String i() {
        return "";
    }
}
