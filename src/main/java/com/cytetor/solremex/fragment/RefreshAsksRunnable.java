package com.cytetor.solremex.fragment;

import java.util.Collections;

class RefreshAsksRunnable implements Runnable {

    final CommunicationFragment fragment;

    RefreshAsksRunnable(CommunicationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Appends to the existing adapter data. onRefresh clears it first and onLoadMore does not,
        // so loaded pages accumulate.
        fragment.adapter.getAsks().addAll(fragment.loadAsks());
        // The page comes in id order: newest first again, as the adapter shows its first page.
        Collections.sort(fragment.adapter.getAsks());
        fragment.adapter.notifyDataSetChanged();
        // Ends the pull or load indicator once the new rows are shown.
        fragment.recyclerView.setPullLoadMoreCompleted();
    }
}
