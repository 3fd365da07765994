// Stand-in for the missing SDK config of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.commons.core.config;

public final class SdkConfig {
    public boolean isDisabled() {
        return false;
    }
}
