package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's NativeAd.MediaCacheFlag.
 */
public enum at {
    e
}
