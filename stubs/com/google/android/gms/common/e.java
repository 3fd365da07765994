package com.google.android.gms.common;

/**
 * Stand-in for GooglePlayServicesRepairableException, under its shortened name.
 */
public class e extends Exception {
}
