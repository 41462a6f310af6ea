package com.cytetor.solremex;

import com.cytetor.solremex.utils.ApiClient;

class AgentCheckRunnable implements Runnable {
    final AgentCheckActivity owner;

    AgentCheckRunnable(AgentCheckActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (ApiClient.getInstance().sendSmsCode(owner.activity, owner.activity.phoneNumber, owner.activity.verifyCode)) {
            owner.activity.handler.sendEmptyMessage(2);
        } else {
            owner.activity.handler.sendEmptyMessage(1);
        }
    }
}
