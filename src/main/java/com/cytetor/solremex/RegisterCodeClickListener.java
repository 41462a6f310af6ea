/*
 * Validates the phone number, locks the code button behind a one-minute countdown, then creates a
 * six-digit code and sends it on a background thread. The checks run in order (empty, format,
 * network), and each failure shows a toast and returns before the timer or the code is touched.
 */
package com.cytetor.solremex;

import android.view.View;
import android.widget.Toast;

import com.cytetor.solremex.utils.ApiClient;
import com.cytetor.solremex.utils.LoadingDialog;

import java.security.SecureRandom;

/**
 * Click listener for sending the identifying code for register
 */
class RegisterCodeClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterCodeClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.phoneEdit.getText().toString() == null
                || activity.phoneEdit.getText().toString()
                                     .equals("")) {
            Toast.makeText(activity,
                           activity.getString(R.string.mobile_null),
                           Toast.LENGTH_LONG).show();
            return;
        }
        // A malformed number is also cleared from the field, so the user has to type it again.
        if (!LoadingDialog.getInstance().isMobileNumber(activity.phoneEdit.getText().toString())) {
            activity.phoneEdit.setText("");
            Toast.makeText(activity,
                           activity.getString(R.string.mobile_illegal),
                           Toast.LENGTH_LONG).show();
            return;
        }
        if (!ApiClient.getInstance().isNetworkAvailable(activity)) {
            Toast.makeText(activity,
                           activity.getString(R.string.not_network),
                           Toast.LENGTH_LONG).show();
            return;
        }
        // The timer starts before the send, so the button locks at once; 60000 ms in 1000 ms steps
        // updates the label about once per second for a minute.
        activity.codeCountdownTimer =
                new RegisterCountDownTimer(activity, activity, 60000L, 1000L,
                                           activity.phoneCodeView);
        activity.codeCountdownTimer.start();
        // six-digit code from 100000 to 999999
        activity.identifyingCode = String.valueOf(100000 + new SecureRandom().nextInt(900000));
        // identifyingCode must be set before the thread starts, because RegisterCodeSendTask reads
        // it from the activity.
        new Thread(new RegisterCodeSendTask(this)).start();
    }
}
