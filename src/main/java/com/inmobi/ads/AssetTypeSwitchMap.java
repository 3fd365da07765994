/*
 * Builds a second ordinal-indexed table for AssetType, numbering eight types from container (1) to
 * CTA (8) for use in a switch; any type not listed reads 0. Its numbering differs from
 * AssetSwitchMaps.AssetTypeSwitchMap, e.g. TEXT is 2 here but 1 there, so each table only matches
 * the switch it was built for.
 */
package com.inmobi.ads;

final class AssetTypeSwitchMap {
    static final /* synthetic */ int[] AtSwitchMap;

    static {
        AtSwitchMap = new int[AssetType.values().length];
        try {
            AtSwitchMap[AssetType.ASSET_TYPE_CONTAINER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            AtSwitchMap[AssetType.ASSET_TYPE_TEXT.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            AtSwitchMap[AssetType.ASSET_TYPE_ICON.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            AtSwitchMap[AssetType.ASSET_TYPE_TIMER.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            AtSwitchMap[AssetType.ASSET_TYPE_IMAGE.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            AtSwitchMap[AssetType.ASSET_TYPE_VIDEO.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            AtSwitchMap[AssetType.ASSET_TYPE_RATING.ordinal()] = 7;
        } catch (NoSuchFieldError e7) {
        }
        try {
            AtSwitchMap[AssetType.ASSET_TYPE_CTA.ordinal()] = 8;
        } catch (NoSuchFieldError e8) {
        }
    }
}
