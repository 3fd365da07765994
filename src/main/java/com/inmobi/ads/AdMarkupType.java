package com.inmobi.ads;

/**
 * An enumeration to represent the markup type of ad content
 */
public enum AdMarkupType {
    /**
     * Markup type is undetermined
     */
    AD_MARKUP_TYPE_UNKNOWN,

    /**
     * Markup type is InMobi's own HTML
     */
    AD_MARKUP_TYPE_INM_HTML,

    /**
     * Markup type is InMobi's own JSON
     */
    AD_MARKUP_TYPE_INM_JSON,

    /**
     * Markup type is publisher defined JSON
     */
    AD_MARKUP_TYPE_PUB_JSON
}
