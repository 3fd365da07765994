// Stand-in for the missing config manager of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.commons.core.config;

public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void load(SdkConfig config, Object listener) {
    }
}
