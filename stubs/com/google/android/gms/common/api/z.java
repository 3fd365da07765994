package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' Result, under its shortened name.
 */
public interface z {
}
