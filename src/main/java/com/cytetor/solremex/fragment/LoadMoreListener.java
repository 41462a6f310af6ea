/*
 * Bridges the pull-to-refresh list to CommunicationFragment: a pull-down clears the adapter and
 * then schedules a reload, while loading more only schedules one and keeps the current items.
 */
package com.cytetor.solremex.fragment;

import android.util.Log;

import com.cytetor.solremex.PullLoadMoreRecyclerView.PullLoadMoreRecyclerView;

class LoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    final CommunicationFragment fragment;

    LoadMoreListener(CommunicationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.clearAdapter();
        fragment.scheduleRefresh();
    }

    @Override
    public void onLoadMore() {
        Log.e("wxl", "onLoadMore");
        fragment.scheduleRefresh();
    }
}
