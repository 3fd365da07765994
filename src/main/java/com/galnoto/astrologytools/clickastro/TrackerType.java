/*
 * Three tracker kinds; the enum defines no behavior of its own.
 */
package com.galnoto.astrologytools.clickastro;

public enum TrackerType {
    APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER
}
