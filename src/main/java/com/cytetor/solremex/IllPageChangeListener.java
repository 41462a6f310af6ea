/*
 * Keeps the Ill screen's indicator dots in step with the pager: on each selection, the old dot is
 * disabled, the new one is enabled, and currentPage is stored.
 */
package com.cytetor.solremex;

import android.support.v4.view.ViewPager;

class IllPageChangeListener implements ViewPager.OnPageChangeListener {
    final IllActivity activity;

    IllPageChangeListener(IllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        activity.pointsLayout.getChildAt(activity.currentPage).setEnabled(false);
        // Modulo maps ever-growing pager positions to dots: with 3 pictures, position 7 is dot 1.
        // picUrls must not be empty, because modulo by zero throws.
        activity.pointsLayout.getChildAt(index % activity.picUrls.size()).setEnabled(true);
        activity.currentPage = index % activity.picUrls.size();
    }
}
