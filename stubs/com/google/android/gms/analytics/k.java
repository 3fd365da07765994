package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics' HitBuilders.TimingBuilder: a(key, value) sets, a() builds.
 */
public class k {
    private final Map<String, String> hit = new HashMap<String, String>();

    public k a(String key, String value) {
        hit.put(key, value);
        return this;
    }

    public Map<String, String> a() {
        return new HashMap<String, String>(hit);
    }
}
