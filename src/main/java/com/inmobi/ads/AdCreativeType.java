package com.inmobi.ads;

/**
 * Represents if there is a video present in the ad creative.
 */
public enum AdCreativeType {
    /**
     * The ad creative is unsupported or the SDK is not aware of it.
     */
    AD_CREATIVE_TYPE_UNSUPPORTED_OR_UNKNOWN("unknown"),

    /**
     * The ad doesn't contain play-able video creative
     */
    AD_CREATIVE_TYPE_DISPLAY("nonvideo"),

    /**
     * The ad contains play-able video creative
     */
    AD_CREATIVE_TYPE_VIDEO("video");


    /**
     * Wire string for each creative type; the constructor is the only place it is set.
     */
    private final String value;

    private AdCreativeType(String value) {
        this.value = value;
    }
}
