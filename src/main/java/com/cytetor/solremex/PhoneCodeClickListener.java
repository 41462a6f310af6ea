/*
 * Sends a new verification code when tapped. Without a network, it only shows not_network.
 * Otherwise it starts a 60-second countdown on phoneCodeText, makes a six-digit code and sends it
 * on a background thread.
 */
package com.cytetor.solremex;

import android.view.View;
import android.widget.Toast;

import com.cytetor.solremex.utils.ApiClient;

import java.security.SecureRandom;

/**
 * 发送验证码到登录手机
 */
class PhoneCodeClickListener implements View.OnClickListener {
    final ChangepasswordActivity activity;

    PhoneCodeClickListener(ChangepasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!ApiClient.getInstance().isNetworkAvailable(activity)) {
            Toast.makeText(activity, activity.getString(R.string.not_network), Toast.LENGTH_LONG).show();
        } else {
            activity.codeCountdownTimer = new ChangePasswordCountdownTimer(activity, activity, 60 * 1000, 1000, activity.phoneCodeText);
            activity.codeCountdownTimer.start();
            //本地生成一个验证码
            activity.sentCode = String.valueOf(new SecureRandom().nextInt(900000) + 100000);
            new Thread(new ChangePasswordSendCodeRunnable(this)).start();
        }
    }
}
