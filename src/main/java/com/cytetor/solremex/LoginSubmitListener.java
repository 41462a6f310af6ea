/*
 * Click listener that hands the login attempt to LoginActivity.doLogin.
 */
package com.cytetor.solremex;

import android.view.View;

 class LoginSubmitListener implements View.OnClickListener {
    final LoginActivity activity;
    LoginSubmitListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.doLogin();
    }
}
