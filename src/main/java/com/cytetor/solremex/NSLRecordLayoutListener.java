/*
 * Passes the layout to NSLRecordActivity.scrollToDay when the layout-ready callback fires, so
 * scrolling waits until the layout exists.
 */
package com.cytetor.solremex;

import android.widget.RelativeLayout;

import com.cytetor.solremex.widget.LayoutReadyCallback;

class NSLRecordLayoutListener implements LayoutReadyCallback {

    final NSLRecordActivity activity;

    NSLRecordLayoutListener(NSLRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutReady(RelativeLayout relativeLayout) {
        activity.scrollToDay(relativeLayout);
    }
}
