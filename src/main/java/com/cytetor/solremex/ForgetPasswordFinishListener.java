/*
 * Click listener that leaves the forgot-password screen by finishing ForgetPasswordActivity.
 */
package com.cytetor.solremex;

import android.view.View;

 class ForgetPasswordFinishListener implements View.OnClickListener {
    final ForgetPasswordActivity activity;
    ForgetPasswordFinishListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
