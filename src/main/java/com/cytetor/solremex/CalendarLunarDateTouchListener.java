/*
 * Passes touches on a lunar date label to the activity's touch handling for calendar scrolling. It
 * returns false, so the label's own touch and click handling still run.
 */
package com.cytetor.solremex;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener which responses to calendar scrolling
 */
class CalendarLunarDateTouchListener implements View.OnTouchListener {
    final CalendarActivity activity;

    CalendarLunarDateTouchListener(CalendarActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.onTouchEvent(event);
        return false;
    }

}
