// Stand-in for the missing URL helper of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.commons.core.utilities;

import java.util.Map;

public final class UrlUtils {
    public static String applyParameters(String url, Map params) {
        return url;
    }
}
