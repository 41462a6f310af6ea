/*
 * Opens ForgetPasswordActivity for a result with request code 1, so LoginActivity can receive what
 * it returns, such as the "password" extra set by ResetPasswordObserver.
 */
package com.cytetor.solremex;

import android.content.Intent;
import android.view.View;

 class LoginForgetPasswordListener implements View.OnClickListener {
    final LoginActivity activity;
    LoginForgetPasswordListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ForgetPasswordActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
