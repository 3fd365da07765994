// Stand-in for the missing AdRequestException of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

final class AdRequestException extends Exception {
    AdRequestException(String message) {
        super(message);
    }
}
