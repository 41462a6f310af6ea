/*
 * Forwards every touch on the view it is attached to into CalendarActivity's own onTouchEvent
 * handling.
 */
package com.cytetor.solremex;

import android.view.MotionEvent;
import android.view.View;

class CalendarTouchListener implements View.OnTouchListener {

    final CalendarActivity activity;

    CalendarTouchListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        activity.onTouchEvent(motionevent);
        // Returning true marks each touch as consumed, so the view's own touch handling never
        // runs.
        return true;
    }
}
