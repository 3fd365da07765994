package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' Status; c() is isSuccess under its shortened name.
 */
public interface Status {
    boolean isSuccess();

    boolean c();
}
