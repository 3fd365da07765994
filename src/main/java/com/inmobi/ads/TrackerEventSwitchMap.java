/*
 * Builds two lookup tables once, when the class is first initialized, that turn values into small
 * fixed case numbers. The first is indexed by a TrackerEventType constant's ordinal and holds 1
 * through 21 in the order the stores below run. The second is indexed by an AdViewState constant
 * minus one and holds 1 through 4. Slots that get no store keep the array default of 0, so 0 means
 * no case number.
 */
package com.inmobi.ads;

/**
 * Holds only static tables, and the class is package-private, so code in com.inmobi.ads reads them
 * without creating an instance.
 */
final class TrackerEventSwitchMap {
    /**
     * Maps a TrackerEventType ordinal to its case number; its length equals the number of enum
     * constants, so every ordinal is a valid index.
     */
    static final int[] trackerEventTypeSwitchMap;
    /**
     * Maps an AdViewState value minus one to its case number.
     */
    static final int[] adViewStateSwitchMap;
    
    static {
        // Sizing from values() makes the table match the enum loaded at run time.
        trackerEventTypeSwitchMap = new int[TrackerEventType.values().length];
        // A NoSuchFieldError here means the named constant is absent from the TrackerEventType
        // loaded at run time; the empty catch leaves that slot at 0 and moves on, so one missing
        // constant does not stop the other stores.
        try {
            // Example: TRACKER_EVENT_TYPE_CLICK below stores 7 at its own ordinal, so looking up
            // that event's ordinal gives 7 wherever it sits in the enum.
            TrackerEventSwitchMap.trackerEventTypeSwitchMap[TrackerEventType.TRACKER_EVENT_TYPE_UNKNOWN.ordinal()] = 1;
        }
        catch (NoSuchFieldError ignored) {
            // empty catch block
        }
        try {
            TrackerEventSwitchMap.trackerEventTypeSwitchMap[TrackerEventType.TRACKER_EVENT_TYPE_LOAD.ordinal()] = 2;
        }
        catch (NoSuchFieldError ignored) {
            // empty catch block
        }
        try {
            TrackerEventSwitchMap.trackerEventTypeSwitchMap[TrackerEventType.TRACKER_EVENT_TYPE_CLIENT_FILL.ordinal()] = 3;
        }
        catch (NoSuchFieldError ignored) {
            // empty catch block
        }
        try {
            TrackerEventSwitchMap.trackerEventTypeSwitchMap[TrackerEventType.TRACKER_EVENT_TYPE_RENDER.ordinal()] = 4;
        }
        catch (NoSuchFieldError ignored) {
            // empty catch block
        }
        try {
            TrackerEventSwitchMap.trackerEventTypeSwitchMap[TrackerEventType.TRACKER_EVENT_TYPE_VIDEO_RENDER.ordinal()] = 5;
        }
        catch (NoSuchFieldError ignored) {
            // empty catch block
        }
        try {
            TrackerEventSwitchMap.trackerEventTypeSwitchMap[TrackerEventType.TRACKER_EVENT_TYPE_PAGE_VIEW.ordinal()] = 6;
        }
        catch (NoSuchFieldError ignored) {
            // empty catch block
        }
        try {
            TrackerEventSwitchMap.trackerEventTypeSwitchMap[TrackerEventType.TRACKER_EVENT_TYPE_CLICK.ordinal()] = 7;
        }
        catch (NoSuchFieldError ignored) {
            // empty catch block
        }
        try {
            TrackerEventSwitchMap.trackerEventTypeSwitchMap[TrackerEventType.TRACKER_EVENT_TYPE_PLAY.ordinal()] = 8;
        }
        catch (NoSuchFieldError ignored) {
            // empty catch block
        }
        try {
            // The four quartile events take consecutive numbers 9 to 12.
            TrackerEventSwitchMap.trackerEventTypeSwitchMap[TrackerEventType.TRACKER_EVENT_TYPE_Q1.ordinal()] = 9;
        }
        catch (NoSuchFieldError ignored) {
            // empty catch block
        }
        try {
            TrackerEventSwitchMap.trackerEventTypeSwitchMap[TrackerEventType.TRACKER_EVENT_TYPE_Q2.ordinal()] = 10;
        }
        catch (NoSuchFieldError ignored) {
            // empty catch block
        }
        try {
            TrackerEventSwitchMap.trackerEventTypeSwitchMap[TrackerEventType.TRACKER_EVENT_TYPE_Q3.ordinal()] = 11;
        }
        catch (NoSuchFieldError ignored) {
            // empty catch block
        }
        try {
            TrackerEventSwitchMap.trackerEventTypeSwitchMap[TrackerEventType.TRACKER_EVENT_TYPE_Q4.ordinal()] = 12;
        }
        catch (NoSuchFieldError ignored) {
            // empty catch block
        }
        try {
            TrackerEventSwitchMap.trackerEventTypeSwitchMap[TrackerEventType.TRACKER_EVENT_TYPE_CREATIVE_VIEW.ordinal()] = 13;
        }
        catch (NoSuchFieldError ignored) {
            // empty catch block
        }
        try {
            TrackerEventSwitchMap.trackerEventTypeSwitchMap[TrackerEventType.TRACKER_EVENT_TYPE_FULLSCREEN.ordinal()] = 14;
        }
        catch (NoSuchFieldError ignored) {
            // empty catch block
        }
        try {
            TrackerEventSwitchMap.trackerEventTypeSwitchMap[TrackerEventType.TRACKER_EVENT_TYPE_EXIT_FULLSCREEN.ordinal()] = 15;
        }
        catch (NoSuchFieldError ignored) {
            // empty catch block
        }
        try {
            TrackerEventSwitchMap.trackerEventTypeSwitchMap[TrackerEventType.TRACKER_EVENT_TYPE_MUTE.ordinal()] = 16;
        }
        catch (NoSuchFieldError ignored) {
            // empty catch block
        }
        try {
            TrackerEventSwitchMap.trackerEventTypeSwitchMap[TrackerEventType.TRACKER_EVENT_TYPE_UNMUTE.ordinal()] = 17;
        }
        catch (NoSuchFieldError ignored) {
            // empty catch block
        }
        try {
            TrackerEventSwitchMap.trackerEventTypeSwitchMap[TrackerEventType.TRACKER_EVENT_TYPE_PAUSE.ordinal()] = 18;
        }
        catch (NoSuchFieldError ignored) {
            // empty catch block
        }
        try {
            TrackerEventSwitchMap.trackerEventTypeSwitchMap[TrackerEventType.TRACKER_EVENT_TYPE_RESUME.ordinal()] = 19;
        }
        catch (NoSuchFieldError ignored) {
            // empty catch block
        }
        try {
            TrackerEventSwitchMap.trackerEventTypeSwitchMap[TrackerEventType.TRACKER_EVENT_TYPE_ERROR.ordinal()] = 20;
        }
        catch (NoSuchFieldError ignored) {
            // empty catch block
        }
        try {
            // 21 is the highest number stored; any constant not named in this block reads as 0.
            TrackerEventSwitchMap.trackerEventTypeSwitchMap[TrackerEventType.TRACKER_EVENT_TYPE_IAS.ordinal()] = 21;
        }
        catch (NoSuchFieldError ignored) {
            // empty catch block
        }
        // These stores index by AdViewState constant values, not ordinals, so each constant minus
        // one must lie between 0 and the array length minus one; an out-of-range index throws
        // ArrayIndexOutOfBoundsException, which the NoSuchFieldError catch does not take, and
        // class initialization fails.
        adViewStateSwitchMap = new int[AdViewState.values().length];
        try {
            TrackerEventSwitchMap.adViewStateSwitchMap[AdViewState.FIRST_STATE - 1] = 1;
        }
        catch (NoSuchFieldError ignored) {
            // empty catch block
        }
        try {
            TrackerEventSwitchMap.adViewStateSwitchMap[AdViewState.SECOND_STATE - 1] = 2;
        }
        catch (NoSuchFieldError ignored) {
            // empty catch block
        }
        try {
            // Numbers follow the order of these stores, not the state names: FOURTH_STATE gets 3
            // and THIRD_STATE gets 4.
            TrackerEventSwitchMap.adViewStateSwitchMap[AdViewState.FOURTH_STATE - 1] = 3;
        }
        catch (NoSuchFieldError ignored) {
            // empty catch block
        }
        try {
            TrackerEventSwitchMap.adViewStateSwitchMap[AdViewState.THIRD_STATE - 1] = 4;
        }
        catch (NoSuchFieldError ignored) {
            // empty catch block
        }
    }
}
