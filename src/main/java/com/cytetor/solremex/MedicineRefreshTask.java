/*
 * Appends the activity's current illness list to the adapter's data, redraws the list and ends the
 * pull or load-more indicator.
 */
package com.cytetor.solremex;

class MedicineRefreshTask implements Runnable {

    final MedicineActivity activity;

    MedicineRefreshTask(MedicineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.getIllnesses().addAll(activity.getIllnessList());
        activity.adapter.notifyDataSetChanged();
        activity.recyclerView.setPullLoadMoreCompleted();
    }
}
