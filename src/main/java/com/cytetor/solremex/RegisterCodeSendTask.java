/*
 * Sends the phone number and identifyingCode through ApiClient off the main thread, then reports
 * the result to registerHandler as message 2 on success or 1 on failure.
 */
package com.cytetor.solremex;

import com.cytetor.solremex.utils.ApiClient;

/**
 * Task for sending identifying code
 */
class RegisterCodeSendTask implements Runnable {

    final RegisterCodeClickListener listener;

    RegisterCodeSendTask(RegisterCodeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (ApiClient.getInstance().sendSmsCode(listener.activity,
                                                listener.activity.phoneEdit
                                                        .getText().toString(),
                                                listener.activity.identifyingCode)) {
            // RegisterHandler acts only on what 1; for 2 it just dismisses the loading dialog.
            listener.activity.registerHandler.sendEmptyMessage(2);
        } else {
            listener.activity.registerHandler.sendEmptyMessage(1);
        }
    }
}
