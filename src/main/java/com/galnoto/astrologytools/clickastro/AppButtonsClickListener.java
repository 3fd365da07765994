/*
 * Routes clicks by view id. The main-app button starts the activity class returned by
 * DeviceInfo.getHomeClass, using the clicked view's context, and the other-app button hands off to
 * the activity's openOtherApp. Clicks from any other id do nothing.
 */
package com.galnoto.astrologytools.clickastro;

import com.horoscope.astrologytools.clickastro.tam.R;

/** Listener for the main app button and the other app button. */
final class AppButtonsClickListener implements android.view.View.OnClickListener {
    final SCMainActivity activity;

    AppButtonsClickListener(SCMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.mainApp:
                android.content.Intent intent = new android.content.Intent(
                        view.getContext(),
                        DeviceInfo.getHomeClass()
                );
                activity.startActivity(intent);
                break;
            case R.id.otherApp:
                activity.openOtherApp();
                break;
        }
    }
}
