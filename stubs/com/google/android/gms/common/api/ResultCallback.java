package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' ResultCallback.
 */
public interface ResultCallback {
    void onResult(Result result);
}
