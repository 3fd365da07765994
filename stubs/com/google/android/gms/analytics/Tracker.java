package com.google.android.gms.analytics;

import java.util.Map;

/**
 * Stand-in for Google Analytics' Tracker (analytics are not sent from here): send(Map) drops the
 * hit.
 */
public class Tracker {
    public void send(Map<String, String> hit) {
    }
}
