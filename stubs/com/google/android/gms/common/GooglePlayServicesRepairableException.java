package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' exception: the services need an update.
 */
public class GooglePlayServicesRepairableException extends Exception {
}
