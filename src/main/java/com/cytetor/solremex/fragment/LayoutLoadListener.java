/*
 * Called when the main layout is ready. It stores the layout on the fragment and draws the day
 * plan only when both zzjhDownState and baseDownState are true in preferences; a missing flag
 * counts as false.
 */
package com.cytetor.solremex.fragment;

import android.widget.RelativeLayout;

import com.cytetor.solremex.widget.LayoutReadyCallback;

class LayoutLoadListener implements LayoutReadyCallback {

    MainFragment planFragment;

    LayoutLoadListener(MainFragment planFragment) {
        this.planFragment = planFragment;
    }

    @Override
    public void onLayoutReady(RelativeLayout layout) {
        planFragment.mainLayout = layout;
        planFragment.dataReady = planFragment.prefs.getBoolean("zzjhDownState", false) &&
                planFragment.prefs.getBoolean("baseDownState", false);
        if (planFragment.dataReady) {
            planFragment.showDayPlan(layout);
        }
    }

}
