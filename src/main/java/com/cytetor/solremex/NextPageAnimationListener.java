/*
 * Hides the month layout one step after currentMonthOffset in SelectCalendarActivity once the
 * paging animation ends.
 */
package com.cytetor.solremex;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

/**
 * Listener used to hide the next month layout when animation ended
 */
class NextPageAnimationListener implements Animation.AnimationListener {
    final SelectCalendarActivity activity;

    NextPageAnimationListener(SelectCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The offset is read when the animation ends, so with currentMonthOffset 4, layout 5 is
        // hidden. Offset + 1 must then be a valid index of monthLayouts.
        LinearLayout llHide = (LinearLayout) activity.monthLayouts
                .get(activity.currentMonthOffset + 1);
        llHide.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
