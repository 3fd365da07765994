package com.galnoto.astrologytools.clickastro;

/**
 * Placeholder: the screen that hosts a Google interstitial comes with the server-screens issue.
 */
abstract class InterstitialHost {
    int adMode;
    com.google.android.gms.ads.h interstitialAd;

    abstract void continueAfterAd();
}
