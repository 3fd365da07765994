/*
 * Runs for an AdMarkupLoader to mark its ad view as FAILED, record the given name and notify the
 * listener stored at the given index.
 */
package com.inmobi.ads;

final class AdErrorNotifyTask implements Runnable{

    final int index;
    final String name;
    final AdMarkupLoader outer;

    AdErrorNotifyTask(AdMarkupLoader outer, String name, int index){
        this.outer=outer;
        this.name=name;
        this.index=index;
    }

    @Override
    public final void run() {
        outer.adView.setState(AdState.FAILED);
        outer.adView.setName(name);
        // With no listener at this index, only the state and name change; the ad-type check then
        // chooses which failure callback is made.
        AdListener lateral = outer.adView.getListener(index);
        if (lateral != null) {
            // Interstitial ("int") listeners get a display failure, others an internal error
            if ("int".equals(outer.adView.getAdType())) {
                lateral.onAdDisplayFailed();
                return;
            }
            lateral.onAdLoadFailed(new AdError(AdErrorCode.INTERNAL_ERROR));
        }
    }

}
