/*
 * Starts sending a verification code on the forgot-password screen after three checks, in order:
 * empty phone, phone number format (which clears the field), then network. When all pass, it
 * starts a 60-second countdown on the code button, generates the code locally into the activity's
 * verifyCode, and sends it from a new thread through SendCodeRunnable.
 */
package com.cytetor.solremex;

import android.view.View;
import android.widget.Toast;

import com.cytetor.solremex.utils.ApiClient;
import com.cytetor.solremex.utils.LoadingDialog;

import java.security.SecureRandom;

 class ForgetPasswordSendCodeListener implements View.OnClickListener {
    final ForgetPasswordActivity activity;
    ForgetPasswordSendCodeListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.phoneEdit.getText().toString() == null || activity.phoneEdit.getText().toString().equals("")) {
            Toast.makeText(activity, activity.getString(R.string.mobile_null), Toast.LENGTH_LONG).show();
        } else if (!LoadingDialog.getInstance().isMobileNumber(activity.phoneEdit.getText().toString())) {
            activity.phoneEdit.setText("");//手机号输入框置空
            Toast.makeText(activity, activity.getString(R.string.mobile_illegal), Toast.LENGTH_LONG).show();
        } else if (!ApiClient.getInstance().isNetworkAvailable(activity)) {
            Toast.makeText(activity, activity.getString(R.string.not_network), Toast.LENGTH_LONG).show();
        } else {
            // The timer starts before the send result is known; ForgetPasswordHandler cancels it
            // on failure.
            activity.smsCodeTimer = new ForgetPasswordCountdownTimer(activity, activity, 60 * 1000, 1000, activity.phoneCodeView);
            activity.smsCodeTimer.start();
            //本地生成一个验证码
            activity.verifyCode = String.valueOf(new SecureRandom().nextInt(900000) + 100000);
            // The network call runs on a new thread, and its result reaches smsCodeHandler.
            new Thread(new SendCodeRunnable(this)).start();
        }
    }
}
