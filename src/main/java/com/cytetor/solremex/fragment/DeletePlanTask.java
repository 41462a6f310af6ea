/*
 * Runnable that DeletePlanListener starts off the UI thread. It passes the application context and
 * the plan id, as a string, to ApiClient.deletePlan.
 */
package com.cytetor.solremex.fragment;

import com.cytetor.solremex.utils.ApiClient;

class DeletePlanTask implements Runnable {

    final DeletePlanListener parent;

    DeletePlanTask(DeletePlanListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (ApiClient.getInstance().deletePlan(parent.parent.fragment.getActivity().getApplication(),
                parent.parent.planId + "")) {

        }
    }
}
