/*
 * Click listener that closes the crops list screen by finishing its activity.
 */
package com.cytetor.solremex;

import android.view.View;

 class CropsListFinishListener implements View.OnClickListener {
    final CropsListActivity activity;
    CropsListFinishListener(CropsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
