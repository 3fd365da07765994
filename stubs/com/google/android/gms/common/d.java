package com.google.android.gms.common;

/**
 * Stand-in for GooglePlayServicesNotAvailableException, under its shortened name.
 */
public class d extends Exception {
}
