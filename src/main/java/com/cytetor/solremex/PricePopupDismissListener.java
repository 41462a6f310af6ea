/*
 * Touching the price screen's parent view closes any open popup window and drops the activity's
 * reference to it.
 */
package com.cytetor.solremex;

import android.view.MotionEvent;
import android.view.View;

/**
 * parentView 触摸隐藏popupWindow
 */

class PricePopupDismissListener implements View.OnTouchListener {

    private final PriceActivity activity;

    PricePopupDismissListener(PriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
            // With the field null, later touches skip straight to the return.
            activity.popupWindow = null;
        }

        // The touch is not consumed, so the view's other handling still takes place.
        return false;
    }

}
