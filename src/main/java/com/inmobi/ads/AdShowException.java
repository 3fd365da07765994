/*
 * Checked exception that carries a message plus the AdController it concerns.
 */
package com.inmobi.ads;

final class AdShowException extends Exception{

    final AdController owner;

    public AdShowException(AdController owner, String message) {
        super(message);
        this.owner = owner;
    }

}
