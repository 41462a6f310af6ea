/*
 * Runs off the main thread to send the activity's locally made sentCode to userLoginId by SMS. It
 * then posts the outcome to smsCodeHandler: message 2 on success and 1 on failure.
 */
package com.cytetor.solremex;

import com.cytetor.solremex.utils.ApiClient;

class ChangePasswordSendCodeRunnable implements Runnable {
    final PhoneCodeClickListener owner;

    ChangePasswordSendCodeRunnable(PhoneCodeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (ApiClient.getInstance().sendSmsCode(owner.activity, owner.activity.userLoginId, owner.activity.sentCode)) {
            owner.activity.smsCodeHandler.sendEmptyMessage(2);
        } else {
            owner.activity.smsCodeHandler.sendEmptyMessage(1);
        }
    }
}
