/*
 * Appends the activity's current ask list to the adapter's data, redraws the list and ends the
 * pull or load-more indicator.
 */
package com.cytetor.solremex;

class MyQuestionRefreshTask implements Runnable {

    final MyQuestionActivity activity;

    MyQuestionRefreshTask(MyQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.getAsks().addAll(activity.getAskList());
        activity.adapter.notifyDataSetChanged();
        activity.recyclerView.setPullLoadMoreCompleted();
    }

}
