/*
 * Performs the login call with the phone field and with the password passed through
 * PasswordEncoder.encode. It then reports the outcome to loginHandler as message 0 on success or 1
 * on failure.
 */
package com.cytetor.solremex;

import com.cytetor.solremex.utils.ApiClient;
import com.cytetor.solremex.utils.PasswordEncoder;

 class LoginRunnable implements Runnable {
    final LoginActivity activity;
    LoginRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (ApiClient.getInstance().login(activity, activity.phoneEdit.getText().toString(),
            PasswordEncoder.encode(activity.passwordEdit.getText().toString()))) {
            // The handler learns only success or failure; no error detail is passed on.
            activity.loginHandler.sendEmptyMessage(0);
        } else {
            activity.loginHandler.sendEmptyMessage(1);
        }
    }
}
