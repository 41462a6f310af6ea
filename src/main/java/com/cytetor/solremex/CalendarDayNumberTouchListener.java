/*
 * Passes touches on a calendar day number to the activity's own touch handling. It returns false,
 * so the view still handles the event and its clicks still fire.
 */
package com.cytetor.solremex;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener which responses to calendar scrolling
 */
class CalendarDayNumberTouchListener implements View.OnTouchListener {
    final CalendarActivity activity;

    CalendarDayNumberTouchListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.onTouchEvent(event);
        return false;
    }

}
