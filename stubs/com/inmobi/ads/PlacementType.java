// Stand-in for the missing PlacementType of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

enum PlacementType {
    PLACEMENT_TYPE_INLINE,
    PLACEMENT_TYPE_FULLSCREEN
}
