/*
 * Runs off the UI thread to sync agent data through ApiClient. It reports the outcome to the
 * register screen's handler as message 6 on success or message 5 on failure.
 */
package com.cytetor.solremex;

import com.cytetor.solremex.utils.ApiClient;

class AgentDownloadTask implements Runnable {

    private final RegisterActivity activity;

    AgentDownloadTask(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (ApiClient.getInstance().syncAgent(this.activity.getApplication())) {
            this.activity.prefsEditor.putBoolean("agentDownState", true);
            // The flag is committed before message 6 is sent, so the handler already finds it
            // stored.
            this.activity.prefsEditor.commit();
            this.activity.registerHandler.sendEmptyMessage(6);
        } else {
            this.activity.registerHandler.sendEmptyMessage(5);
        }
    }
}
