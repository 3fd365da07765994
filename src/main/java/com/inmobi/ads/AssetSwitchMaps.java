/*
 * Builds lookup tables that turn constants of TextStyle, AlignmentType, AssetType and ContentMode
 * into small case numbers for switch statements. Each table is sized to its type's value count and
 * indexed by ordinal, or, for AlignmentType and ContentMode, by the int constant minus one.
 * Constants not listed keep the slot value 0, so a switch reading them falls to its default
 * branch. Each store sits in its own try, so a constant missing at run time leaves just that slot
 * at 0 instead of failing the whole initializer.
 */
package com.inmobi.ads;

final class AssetSwitchMaps {
    static final /* synthetic */ int[] TextStyleSwitchMap;
    static final /* synthetic */ int[] AlignmentTypeSwitchMap;
    static final /* synthetic */ int[] AssetTypeSwitchMap;
    static final /* synthetic */ int[] ContentModeSwitchMap;

    static {
        // Only bold, italicised, strike-through and underline get numbers 1 to 4; any other
        // TextStyle reads 0.
        TextStyleSwitchMap = new int[TextStyle.values().length];
        try {
            TextStyleSwitchMap[TextStyle.TEXT_STYLE_BOLD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            TextStyleSwitchMap[TextStyle.TEXT_STYLE_ITALICISED.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            TextStyleSwitchMap[TextStyle.TEXT_STYLE_STRIKE_THRU.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            TextStyleSwitchMap[TextStyle.TEXT_STYLE_UNDERLINE.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        // Indexed by constant minus one, so each constant must be at least 1 and no larger than
        // the number of AlignmentType values, or the store throws ArrayIndexOutOfBoundsException,
        // which the NoSuchFieldError catch does not stop.
        AlignmentTypeSwitchMap = new int[AlignmentType.values().length];
        try {
            AlignmentTypeSwitchMap[AlignmentType.FIRST - 1] = 1;
        } catch (NoSuchFieldError e5) {
        }
        try {
            AlignmentTypeSwitchMap[AlignmentType.SECOND - 1] = 2;
        } catch (NoSuchFieldError e6) {
        }
        try {
            AlignmentTypeSwitchMap[AlignmentType.THIRD - 1] = 3;
        } catch (NoSuchFieldError e7) {
        }
        // Six asset types get numbers 1 to 6; ASSET_TYPE_CONTAINER and ASSET_TYPE_RATING, which
        // AssetTypeSwitchMap does number, read 0 here.
        AssetTypeSwitchMap = new int[AssetType.values().length];
        try {
            AssetTypeSwitchMap[AssetType.ASSET_TYPE_TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e8) {
        }
        try {
            AssetTypeSwitchMap[AssetType.ASSET_TYPE_IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e9) {
        }
        try {
            AssetTypeSwitchMap[AssetType.ASSET_TYPE_ICON.ordinal()] = 3;
        } catch (NoSuchFieldError e10) {
        }
        try {
            AssetTypeSwitchMap[AssetType.ASSET_TYPE_VIDEO.ordinal()] = 4;
        } catch (NoSuchFieldError e11) {
        }
        try {
            AssetTypeSwitchMap[AssetType.ASSET_TYPE_CTA.ordinal()] = 5;
        } catch (NoSuchFieldError e12) {
        }
        try {
            AssetTypeSwitchMap[AssetType.ASSET_TYPE_TIMER.ordinal()] = 6;
        } catch (NoSuchFieldError e13) {
        }
        // Same minus-one indexing as the alignment table, so both constants must fall within
        // ContentMode's value count.
        ContentModeSwitchMap = new int[ContentMode.values().length];
        try {
            ContentModeSwitchMap[ContentMode.FIRST - 1] = 1;
        } catch (NoSuchFieldError e14) {
        }
        try {
            ContentModeSwitchMap[ContentMode.SECOND - 1] = 2;
        } catch (NoSuchFieldError e15) {
        }
    }
}
