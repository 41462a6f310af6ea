/*
 * Opens AboutActivity from SetupActivity without finishing it, so going back from about returns to
 * setup.
 */
package com.cytetor.solremex;

import android.content.Intent;
import android.view.View;

/**
 * Click listener used to trigger about activity
 */
class SetupAboutClickListener implements View.OnClickListener {

    final SetupActivity activity;

    SetupAboutClickListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }

}
