/*
 * Touching the plan screen's parent view closes an open popup window and clears the activity's
 * reference to it.
 */
package com.cytetor.solremex;

import android.view.MotionEvent;
import android.view.View;

/**
 * parentView 触摸隐藏popupWindow
 */

class PlantplanPopupDismissListener implements View.OnTouchListener {

    private final PlantplanActivity activity;

    PlantplanPopupDismissListener(PlantplanActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
            // Clearing the field makes the next touch skip the dismiss.
            activity.popupWindow = null;
        }

        // Returning false leaves the touch event unconsumed, so other handlers still receive it.
        return false;
    }

}
