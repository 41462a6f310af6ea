/*
 * Click listener that closes the detail screen by finishing DetailActivity.
 */
package com.cytetor.solremex;

import android.view.View;

class DetailFinishListener implements View.OnClickListener {
    final DetailActivity activity;

    DetailFinishListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
