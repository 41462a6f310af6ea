/*
 * Restyles the tab bar on each tab change. The previously selected tab gets its normal icon and
 * tab colour. currentTab then moves to the new index, and the new tab gets its selected icon and
 * colour.
 */
package com.cytetor.solremex;

import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

class TabChangeListener implements TabHost.OnTabChangeListener {

    final MainActivity activity;

    TabChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {

        // currentTab must still hold the old index here. If it were updated first, the old tab
        // would never be reset and two tabs would look selected.
        View previousTab = activity.tabHost.getTabWidget().getChildAt(activity.currentTab);
        ImageView previousImageView = (ImageView) previousTab.findViewById(R.id.imageview);
        TextView previousTextView = (TextView) previousTab.findViewById(R.id.textview);
        // tabIcons and tabIconsSelected are indexed by tab position, so each array needs an entry
        // for every tab.
        previousImageView.setImageResource(activity.tabIcons[activity.currentTab]);
        previousTextView.setTextColor(activity.getResources().getColor(R.color.tab));

        activity.currentTab = activity.tabHost.getCurrentTab();
        View currentTab = activity.tabHost.getTabWidget().getChildAt(activity.currentTab);
        ImageView currentImageView = (ImageView) currentTab.findViewById(R.id.imageview);
        TextView currentTextView = (TextView) currentTab.findViewById(R.id.textview);
        currentImageView.setImageResource(activity.tabIconsSelected[activity.currentTab]);
        currentTextView.setTextColor(activity.getResources().getColor(R.color.tabSelected));
    }
}
