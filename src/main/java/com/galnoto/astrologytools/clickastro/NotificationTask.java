/*
 * Shows a notification off the main thread for a NotificationService, then stops that service.
 */
package com.galnoto.astrologytools.clickastro;

import android.os.AsyncTask;

final class NotificationTask extends AsyncTask<Void, Object, Void> {
    final NotificationService service;

    NotificationTask(NotificationService service2) {
        this.service = service2;
    }

    @Override
    protected final Void doInBackground(Void... params) {

        return doWork();
    }

    protected final void onPostExecute(Void result) {
        super.onPostExecute(result);
        // stopSelf runs after doInBackground, even when the notification failed, because doWork
        // catches exceptions.
        service.stopSelf();
    }

    private Void doWork() {
        try {
            NotificationService.showNotification(service);
        } catch (Exception e) {
            if (AppState.debugMode) {
                e.printStackTrace();
            }
        }


        return null;
    }
}
