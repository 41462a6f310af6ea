/*
 * Click handler that finishes the AboutActivity it was built with, whichever view was clicked.
 */
package com.cytetor.solremex;

import android.view.View;

class AboutFinishListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutFinishListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
