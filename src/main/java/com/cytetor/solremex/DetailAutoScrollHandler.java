/*
 * Moves the detail screen's pager forward one page for each message, whatever the message holds.
 */
package com.cytetor.solremex;

import android.os.Handler;
import android.os.Message;

class DetailAutoScrollHandler extends Handler {
    final DetailActivity activity;

    DetailAutoScrollHandler(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // The index grows without wrapping here; DetailPageChangeListener maps it back onto the
        // dots with modulo.
        activity.viewPager.setCurrentItem(1 + activity.viewPager.getCurrentItem());
    }
}
