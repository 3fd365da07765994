package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' ResultCallback, under its shortened name: a(z) is onResult.
 */
public interface aa {
    void a(z result);
}
