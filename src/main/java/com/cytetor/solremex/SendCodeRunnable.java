/*
 * Sends the locally generated verifyCode to the entered phone number through
 * ApiClient.sendSmsCode. It reports to the activity's smsCodeHandler with 2 on success or 1 on
 * failure; on failure, ForgetPasswordHandler resets the countdown. ForgetPasswordSendCodeListener
 * starts it on its own thread.
 */
package com.cytetor.solremex;

import com.cytetor.solremex.utils.ApiClient;

 class SendCodeRunnable implements Runnable {
    final ForgetPasswordSendCodeListener listener;
    SendCodeRunnable(ForgetPasswordSendCodeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (ApiClient.getInstance().sendSmsCode(listener.activity, listener.activity.phoneEdit.getText().toString(),
            listener.activity.verifyCode)) {
            listener.activity.smsCodeHandler.sendEmptyMessage(2);
        } else {
            listener.activity.smsCodeHandler.sendEmptyMessage(1);
        }
    }
}
