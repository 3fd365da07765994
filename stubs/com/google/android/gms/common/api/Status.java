package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' Status.
 */
public interface Status {
    boolean isSuccess();
}
