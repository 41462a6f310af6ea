/*
 * Hides the month view that CalendarActivity moved away from once a page-change animation ends,
 * reading lastPage and currentPage at that moment.
 */
package com.cytetor.solremex;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

/**
 * Listener used to hide the month view left behind when animation ended
 */
class CalendarPageAnimationListener implements Animation.AnimationListener {
    final CalendarActivity activity;

    CalendarPageAnimationListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // If both indexes are equal, the page did not change and nothing is hidden; otherwise
        // monthViews entry lastPage is set to GONE, so it stops taking layout space.
        if (activity.lastPage != activity.currentPage) {
            LinearLayout llHide = (LinearLayout) activity.monthViews
                    .get(activity.lastPage);
            llHide.setVisibility(View.GONE);
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

}
