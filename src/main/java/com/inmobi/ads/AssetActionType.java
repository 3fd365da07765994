/*
 * Lists the click actions an asset node can carry; AssetNode starts every node at
 * ASSET_ACTION_ON_CLICK_NONE.
 */
package com.inmobi.ads;

public enum AssetActionType {
    ASSET_ACTION_ON_CLICK_NONE,
    ASSET_ACTION_ON_CLICK_EXIT,
    ASSET_ACTION_ON_CLICK_SKIP,
    ASSET_ACTION_ON_CLICK_REPLAY,
    ASSET_ACTION_ON_CLICK_FULLSCREEN
}
