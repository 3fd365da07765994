package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's Ad (ads are not served here): getPlacementId() is the
 * placement id.
 */
public interface Ad {
    String getPlacementId();
}
