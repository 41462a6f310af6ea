/*
 * Passes the submit button's click to RegisterActivity.submitRegistration, so all submission logic
 * stays in the activity.
 */
package com.cytetor.solremex;

import android.view.View;

/**
 * Click listener for register submitting button
 */
class RegisterSubmitClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterSubmitClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitRegistration();
    }
}
