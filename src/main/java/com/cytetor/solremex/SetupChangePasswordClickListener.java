/*
 * Starts ChangepasswordActivity from SetupActivity without finishing it, so back navigation
 * returns to setup.
 */
package com.cytetor.solremex;

import android.content.Intent;
import android.view.View;

/**
 * Click listener used to trigger changing password activity
 */
class SetupChangePasswordClickListener implements View.OnClickListener {

    final SetupActivity activity;

    SetupChangePasswordClickListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ChangepasswordActivity.class));
    }

}
