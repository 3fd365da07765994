package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * Stand-in for Facebook Audience Network's NativeAd: it never loads, so it tells its listener
 * nothing and has no texts or icon.
 */
public final class NativeAd implements Ad {
    private final String placementId;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** Stand-in for NativeAd.Image. */
    public static final class Image {
    }

    /** Stand-in for NativeAd.MediaCacheFlag. */
    public enum MediaCacheFlag {
        ALL
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(MediaCacheFlag cacheFlag) {
    }

    /**
     * Does nothing here; the library registers the view for the ad's clicks and impressions.
     */
    public void registerViewForInteraction(View adView) {
    }

    /**
     * Does nothing here; the library loads the image into the view.
     */
    public static void downloadAndDisplayImage(Image image, ImageView view) {
    }

    public Image getAdIcon() {
        return null;
    }

    public String getAdTitle() {
        return "";
    }

    public String getAdBody() {
        return "";
    }

    public String getAdCallToAction() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }
}
