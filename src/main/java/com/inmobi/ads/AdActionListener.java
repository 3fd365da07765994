/*
 * Declares a package-private callback type with one no-argument method, onAction.
 */
package com.inmobi.ads;

interface AdActionListener {
    void onAction();
}
