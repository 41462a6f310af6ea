/*
 * Finishes SetupActivity on click, going back to the activity beneath it in the task.
 */
package com.cytetor.solremex;

import android.view.View;

/**
 * Click listener used to kill setup activity
 */
class SetupCloseClickListener implements View.OnClickListener {

    final SetupActivity activity;

    SetupCloseClickListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
