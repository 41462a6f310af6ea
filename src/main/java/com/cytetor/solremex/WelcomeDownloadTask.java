/*
 * Runs three ApiClient syncs in sequence (agents, crop list and stubble data) and records each
 * success as a boolean flag through the welcome activity's preferences editor.
 */
package com.cytetor.solremex;

import com.cytetor.solremex.utils.ApiClient;

/**
 * Task for downloading agent list and such information as crop list and
 * chaqi information
 */
class WelcomeDownloadTask implements Runnable {

    final WelcomeActivity activity;

    WelcomeDownloadTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The steps are independent: a failure leaves its flag unset and the next step still runs,
        // and the commit after each success saves the flags earned so far.
        if (ApiClient.getInstance()
                     .syncAgent(activity.getApplication())) {
            activity.prefsEditor.putBoolean("agentDownState", true);
            activity.prefsEditor.commit();
        }
        if (ApiClient.getInstance()
                     .fetchCropList(activity.getApplication())) {
            activity.prefsEditor.putBoolean("zwlbDownState", true);
            activity.prefsEditor.commit();
        }
        if (ApiClient.getInstance()
                     .syncStubble(activity.getApplication())) {
            activity.prefsEditor.putBoolean("chaqiDownState", true);
            activity.prefsEditor.commit();
        }
    }
}
