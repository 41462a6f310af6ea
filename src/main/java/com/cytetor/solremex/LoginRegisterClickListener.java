/*
 * Opens RegisterActivity for a result with request code 1, the same code that the forgot-password
 * listener uses.
 */
package com.cytetor.solremex;

import android.content.Intent;
import android.view.View;

 class LoginRegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;
    LoginRegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
