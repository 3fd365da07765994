/*
 * Background thread that turns a URL and its parameters into a click request and submits it to its
 * owner. It does this only when the freshly loaded SDK configuration is not disabled. Any
 * exception is logged at debug level and reported as a crash event, so nothing escapes the thread.
 */
package com.inmobi.rendering.click;

import com.inmobi.commons.core.config.ConfigManager;
import com.inmobi.commons.core.config.SdkConfig;
import com.inmobi.commons.core.telemetry.CrashEvent;
import com.inmobi.commons.core.telemetry.CrashReporter;
import com.inmobi.commons.core.utilities.LogLevel;
import com.inmobi.commons.core.utilities.Logger;

import java.util.Map;

final class ClickPinger extends Thread {
    final ClickManager owner;
    final String url;
    final Map params;
    final boolean followRedirects;

    ClickPinger(ClickManager owner, String url, Map params) {
        super();
        this.owner = owner;
        this.url = url;
        this.params = params;
        // This is always true for pingers built here, and is passed as the redirect flag of the
        // request.
        this.followRedirects = true;
    }

    @Override
    public final void run() {
        try {
            SdkConfig networkReachabilityState = new SdkConfig();
            // load fills this config object in place, so isDisabled reads the loaded state.
            ConfigManager.getInstance().load(networkReachabilityState, null);
            if (!networkReachabilityState.isDisabled()) {
                // The priority is one more than the configured maximum attempts, so 3 attempts
                // gives priority 4.
                ClickRequest request = new ClickRequest(this.url, this.params, this.followRedirects, ClickManager.settings.maxAttempts() + 1);
                Logger.log(LogLevel.DEBUG, "Received click (" + request.url + ") for pinging over HTTP");
                this.owner.submit(request);
            }


        } catch (Exception e) {
            Logger.log(LogLevel.DEBUG, "SDK encountered unexpected error in pinging click; " + e.getMessage());
            CrashReporter.getInstance().report(new CrashEvent(e));
        }

    }
}
