// Stand-in for the missing user id parameters of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.commons.core.utilities.uid;

import java.util.HashMap;
import java.util.Map;

public final class UidParams {
    public UidParams(Map identifiers) {
    }

    public Map toMap() {
        return new HashMap();
    }
}
