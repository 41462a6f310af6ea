/*
 * Closes the date dialog without copying anything from it, unlike DialogConfirmListener.
 */
package com.cytetor.solremex;

import android.view.View;

/**
 * 点击取消键listener
 */
class DialogCancelListener implements View.OnClickListener {

    private final PlantplanActivity activity;

    DialogCancelListener(PlantplanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dateDialog.cancel();
    }
}
