package com.google.android.gms.analytics;

import java.util.Map;

/**
 * Stand-in for Google Analytics' Tracker (analytics are not sent from here): a(Map) is send, and
 * drops the hit.
 */
public class n {
    public void a(Map<String, String> hit) {
    }
}
