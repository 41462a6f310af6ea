/*
 * Click listener that hands the new-password submission to
 * ForgetPasswordActivity.submitNewPassword.
 */
package com.cytetor.solremex;

import android.view.View;

 class ForgetPasswordSubmitListener implements View.OnClickListener {
    final ForgetPasswordActivity activity;
    ForgetPasswordSubmitListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitNewPassword();
    }
}
