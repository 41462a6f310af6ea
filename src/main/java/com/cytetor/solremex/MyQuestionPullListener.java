/*
 * Bridges pull gestures to MyQuestionActivity: a pull to refresh clears the list and then reloads.
 */
package com.cytetor.solremex;

import android.util.Log;

import com.cytetor.solremex.PullLoadMoreRecyclerView.PullLoadMoreRecyclerView;

class MyQuestionPullListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    final MyQuestionActivity activity;

    MyQuestionPullListener(MyQuestionActivity activity) {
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
        // No page counter is changed here, so load-more reruns onRefresh with the state the
        // activity already holds.
        activity.onRefresh();
    }

}
