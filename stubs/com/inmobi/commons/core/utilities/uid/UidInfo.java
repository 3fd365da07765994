// Stand-in for the missing user id info of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.commons.core.utilities.uid;

public final class UidInfo {
}
