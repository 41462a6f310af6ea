/*
 * Sends every touch on the attached view to SelectCalendarActivity.onTouchEvent and returns true.
 * That consumes the event, so the view's own touch handling, click listeners included, does not
 * run.
 */
package com.cytetor.solremex;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener which responses to day selection in calendar
 */
class SelectCalendarTouchListener implements View.OnTouchListener {
    final SelectCalendarActivity activity;

    SelectCalendarTouchListener(SelectCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.onTouchEvent(event);
        return true;
    }
}
