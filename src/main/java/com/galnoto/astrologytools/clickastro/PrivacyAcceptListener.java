/*
 * Sets DeviceInfo.userConfirmed before calling SCMainActivity.proceed, so the confirmation is
 * already recorded when proceed runs; the button index is ignored.
 */
package com.galnoto.astrologytools.clickastro;

/** Dialog listener that records the user's confirmation and continues. */
final class PrivacyAcceptListener implements android.content.DialogInterface.OnClickListener {
    final SCMainActivity activity;

    PrivacyAcceptListener(SCMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        DeviceInfo.userConfirmed = true;
        activity.proceed();
    }
}
