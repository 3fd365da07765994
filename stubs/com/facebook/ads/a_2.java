package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's Ad (ads are not served here): a() is the placement id.
 */
public interface a_2 {
    String a();
}
