/*
 * Relays full-screen lifecycle events of an ad to the impression it was built with. On display and
 * on dismissal, it sets the fullscreen flags in the property maps of the shown tag and of any
 * linked asset. For inline placements it then fires enter or exit beacons and trackers, while
 * dismissing a non-inline ad reports a close instead. Every path that acts ends by forwarding the
 * event to the impression's full-screen callback when one is set.
 */
package com.inmobi.ads;

import com.inmobi.commons.core.utilities.LogLevel;
import com.inmobi.commons.core.utilities.Logger;

final class ScreenEventHandler implements AdRequest
{
    /**
     * The impression whose video ad, placement type, event handler, trackers and callback every
     * handler reads; it is set only in the constructor.
     */
    final AdImpression controller;

    ScreenEventHandler(AdImpression adimpression)
    {
        controller = adimpression;
    }

    @Override
    public final void onScreenDisplayFailed()
    {
        Logger.log(LogLevel.DEBUG, "onAdScreenDisplayFailed");
        FullScreenCallback fullscreencallback = controller.getFullScreenCallback();
        if(fullscreencallback != null)
            fullscreencallback.onScreenDisplayFailed();
    }

    @Override
    public final void onScreenDisplayed(Object obj)
    {
        // With no video ad the whole event is ignored, so no flags change and neither beacons nor
        // the callback fire.
        if(controller.getVideoAd() != null)
        {
            Logger.log(LogLevel.DEBUG, "onAdScreenDisplayed");
            // The argument must be an AdTag; any other type throws ClassCastException here.
            AdTag adtag = (AdTag)obj;
            adtag.getProperties().put("didRequestFullScreen", Boolean.valueOf(true));
            adtag.getProperties().put("isFullScreen", Boolean.valueOf(true));
            adtag.getProperties().put("shouldAutoPlay", Boolean.valueOf(true));
            // The linked asset gets the same three flags so both nodes agree on full-screen and
            // autoplay state.
            if(adtag.getLinkedAsset() != null)
            {
                adtag.getLinkedAsset().getProperties().put("didRequestFullScreen", Boolean.valueOf(true));
                adtag.getLinkedAsset().getProperties().put("isFullScreen", Boolean.valueOf(true));
                adtag.getLinkedAsset().getProperties().put("shouldAutoPlay", Boolean.valueOf(true));
            }
            // Only inline placements report entering full screen; other placements just update
            // flags and notify the callback.
            if(PlacementType.PLACEMENT_TYPE_INLINE == controller.getPlacementType())
            {
                FQBeaconEventHandler fqbeaconeventhandler = controller.getEventHandler();
                AdEvent adevent = AdEvent.AD_EVENT_ENTER_FULLSCREEN;
                fqbeaconeventhandler.onEvent(adevent);
                TrackerEventType trackereventtype = TrackerEventType.TRACKER_EVENT_TYPE_FULLSCREEN;
                java.util.Map map = controller.getTrackerUrl(adtag);
                adtag.fireTrackers(trackereventtype, map);
            }
            FullScreenCallback fullscreencallback = controller.getFullScreenCallback();
            if(fullscreencallback != null)
                fullscreencallback.onScreenDisplayed();
        }
    }

    @Override
    public final void onScreenDismissed(Object obj)
    {
        Logger.log(LogLevel.DEBUG, "onAdScreenDismissed");
        AdTag adtag = (AdTag)obj;
        // shouldAutoPlay keeps the value set on display; only the two fullscreen flags are
        // cleared.
        adtag.getProperties().put("didRequestFullScreen", Boolean.valueOf(false));
        adtag.getProperties().put("isFullScreen", Boolean.valueOf(false));
        if(adtag.getLinkedAsset() != null)
        {
            adtag.getLinkedAsset().getProperties().put("didRequestFullScreen", Boolean.valueOf(false));
            adtag.getLinkedAsset().getProperties().put("isFullScreen", Boolean.valueOf(false));
            // Clears the parent link of the linked asset here and of the tag just after.
            adtag.getLinkedAsset().setParent((AssetNode)null);
        }
        adtag.setParent((AssetNode)null);
        if(controller.getPlacementType() == PlacementType.PLACEMENT_TYPE_INLINE)
        {
            FQBeaconEventHandler fqbeaconeventhandler = controller.getEventHandler();
            AdEvent adevent = AdEvent.AD_EVENT_EXIT_FULLSCREEN;
            fqbeaconeventhandler.onEvent(adevent);
            // When an inline ad has a parent impression, that parent is told to resume its inline
            // video.
            if(controller.getParentImpression() != null)
                controller.getParentImpression().getEventHandler().onEvent(AdEvent.AD_EVENT_VIDEO_RESUME_INLINE);
            TrackerEventType trackereventtype = TrackerEventType.TRACKER_EVENT_TYPE_EXIT_FULLSCREEN;
            java.util.Map map = controller.getTrackerUrl(adtag);
            adtag.fireTrackers(trackereventtype, map);
        } else
        {
            // Non-inline placements treat dismissal as closing the ad.
            FQBeaconEventHandler fqbeaconeventhandler1 = controller.getEventHandler();
            AdEvent adevent1 = AdEvent.AD_EVENT_CLOSED;
            fqbeaconeventhandler1.onEvent(adevent1);
        }
        FullScreenCallback fullscreencallback = controller.getFullScreenCallback();
        if(fullscreencallback != null)
            fullscreencallback.onScreenDismissed();
    }
}
