package com.galnoto.astrologytools.clickastro;

/**
 * Fixed values of the app.
 */
final class AppConstants {
    /** The mode the app starts in. */
    static final int defaultMode = 0;
}
