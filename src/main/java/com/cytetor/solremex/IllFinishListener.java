/*
 * Click listener that closes the Ill screen by finishing IllActivity.
 */
package com.cytetor.solremex;

import android.view.View;

class IllFinishListener implements View.OnClickListener {
    final IllActivity activity;

    IllFinishListener(IllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
