package com.cytetor.solremex;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener which responses to calendar scrolling
 */
class CalendarTouchListener3 implements View.OnTouchListener {
    final CalendarActivity activity;

    CalendarTouchListener3(CalendarActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.onTouchEvent(event);
        return false;
    }

}
