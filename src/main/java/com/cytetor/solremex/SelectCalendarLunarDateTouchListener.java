/*
 * Passes touches on a lunar date label in the date picker to the activity. It returns false, so
 * the label still handles the event and can be tapped to select.
 */
package com.cytetor.solremex;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener which responses to day selection in calendar
 */
class SelectCalendarLunarDateTouchListener implements View.OnTouchListener {
    final SelectCalendarActivity activity;

    SelectCalendarLunarDateTouchListener(SelectCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.onTouchEvent(event);
        return false;
    }
}
