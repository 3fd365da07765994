// Stand-in for the missing AssetType of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

enum AssetType {
    ASSET_TYPE_CONTAINER,
    ASSET_TYPE_TEXT,
    ASSET_TYPE_IMAGE,
    ASSET_TYPE_ICON,
    ASSET_TYPE_VIDEO,
    ASSET_TYPE_CTA,
    ASSET_TYPE_TIMER,
    ASSET_TYPE_RATING
}
