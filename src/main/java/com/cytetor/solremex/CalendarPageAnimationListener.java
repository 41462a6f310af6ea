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
        if (activity.currentPage == activity.startPage) {
            LinearLayout llHide = (LinearLayout) activity.monthViews
                    .get(activity.endPage);
            llHide.setVisibility(View.GONE);
        } else {
            LinearLayout llHide = (LinearLayout) activity.monthViews
                    .get(activity.currentPage - 1);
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
