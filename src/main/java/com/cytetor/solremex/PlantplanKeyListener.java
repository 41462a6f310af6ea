/*
 * Closes the year-plan popup when the back key reaches the view this listener is attached to.
 */
package com.cytetor.solremex;

import android.view.KeyEvent;
import android.view.View;

class PlantplanKeyListener implements View.OnKeyListener {

    final PlantplanActivity activity;

    PlantplanKeyListener(PlantplanActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.dismissPopup();
        }
        // Returning true for every key, not only back, marks all keys as handled by this listener.
        return true;
    }
}
