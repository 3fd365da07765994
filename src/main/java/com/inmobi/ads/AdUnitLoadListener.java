/*
 * AdListener tied to one AdRequest2 key in AdUnitCache.adUnits. Only a load failure does any work:
 * it removes that key's ad unit from the map and, for a no-fill error, reports a
 * PreLoadServerNoFill event on the removed unit. Load success and full-screen changes are only
 * logged, and every other callback is empty.
 */
package com.inmobi.ads;

import com.inmobi.commons.core.utilities.LogLevel;
import com.inmobi.commons.core.utilities.Logger;

import java.util.Map;

final class AdUnitLoadListener implements AdListener {

    /**
     * Key of the cache entry whose load results this listener handles.
     */
    private AdRequest2 requestKey;

    @Override
    public final void onFullScreenChanged(final boolean isFullScreen) {
        Logger.log(LogLevel.DEBUG, "onAdReceived called with: "+isFullScreen);
    }



    AdUnitLoadListener(final AdRequest2 key){
        requestKey = key;
    }

    @Override
    public final void onAdLoadSucceeded() {
        Logger.log(LogLevel.DEBUG,"onAdLoadSucceeded called");
    }

    @Override
    public final void onAdLoadFailed(final AdError adError) {
        Logger.log(LogLevel.DEBUG,"onAdLoadFailed called. Status:"+adError.getMessage());

        // The unit is read before it is removed, because it is still needed afterwards to report
        // the no-fill event.
        final AdUnit adPlacement = AdUnitCache.adUnits.get(requestKey);
        AdUnitCache.adUnits.remove(requestKey);

        if(adError.getStatusCode() == AdErrorCode.NO_FILL){
            adPlacement.reportEvent("ads","PreLoadServerNoFill");
        }

    }

    @Override
    public final void onAdReady() {

    }

    @Override
    public final void onAdDismissed() {

    }

    @Override
    public final void onAdInteraction(final Map arg0) {

    }

    @Override
    public final void onAdClicked() {

    }

    @Override
    public final void onAdEvent(final Map arg0) {

    }

    @Override
    public final void onAdExpanded() {

    }

    @Override
    public final void onAdCollapsed() {

    }

    @Override
    public final void onAdWillRefresh() {

    }

    @Override
    public final void onAdPaused() {

    }
}
