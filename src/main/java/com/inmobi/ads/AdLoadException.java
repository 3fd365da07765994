/*
 * Checked exception that carries a message plus the AdController it concerns.
 */
package com.inmobi.ads;

final class AdLoadException extends Exception {

    final AdController owner;

    public AdLoadException(AdController owner, String message) {
        super(message);
        this.owner=owner;
    }
}
