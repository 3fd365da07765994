// Stand-in for the missing network response of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.commons.core.network;

public class NetworkResponse {
    public NetworkError getError() {
        return null;
    }

    public String getResponseBody() {
        return null;
    }
}
