/*
 * Checks whether the owning AdController can show its ad and, if it can, posts a MainThreadPoster
 * to the main looper, which renders the ad and hands over a ShowCallbackRunnable.
 */
package com.inmobi.ads;

import android.os.Handler;
import android.os.Looper;

import com.inmobi.commons.core.utilities.LogLevel;
import com.inmobi.commons.core.utilities.Logger;

final class ImpressionShowTask implements Runnable{

    final AdController owner;
    final int index;

    ImpressionShowTask(AdController owner, int index){
        this.owner=owner;
        this.index=index;
    }

    @Override
    public final void run() {
        try{
            // A false check and either checked exception end the same way: an error is logged and
            // onShowFailed is reported to the owner.
            if(AdController.canShowAd(owner)){
                new Handler(Looper.getMainLooper()).post(new MainThreadPoster(this));
            }else{
                AdUnit.class.getSimpleName();
                Logger.log(LogLevel.ERROR, "Unable to Show Ad, canShowAd Failed");
                AdController.onShowFailed(owner);
            }
        } catch(AdShowException e){
            AdUnit.class.getSimpleName();
            Logger.log(LogLevel.ERROR, e.getMessage());
            AdController.onShowFailed(owner);
        } catch(AdLoadException e){
            AdUnit.class.getSimpleName();
            Logger.log(LogLevel.ERROR, e.getMessage());
            AdController.onShowFailed(owner);
        }
    }
}
