/*
 * Bridges pull gestures to MedicineActivity. A pull to refresh clears the list and reloads, while
 * load-more first moves pageIndex one page forward and then reloads.
 */
package com.cytetor.solremex;

import android.util.Log;

import com.cytetor.solremex.PullLoadMoreRecyclerView.PullLoadMoreRecyclerView;

class MedicinePullListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    final MedicineActivity activity;

    MedicinePullListener(MedicineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.clearList();
        activity.onRefresh();
    }

    @Override
    public void onLoadMore() {
        Log.e("wxl", "onLoadMore");
        activity.pageIndex += 1;
        activity.onRefresh();
    }
}
