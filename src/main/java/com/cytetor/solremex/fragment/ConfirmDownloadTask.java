/*
 * Runs off the UI thread to report through ApiClient.confirmFarm that a plan step was confirmed on
 * the date held in the fragment's calendar. When the fragment's pending status is "30", it then
 * posts message 0 to the fragment's handler.
 */
package com.cytetor.solremex.fragment;

import com.cytetor.solremex.utils.ApiClient;

class ConfirmDownloadTask implements Runnable {

    PlanDateSetListener parent;
    String operationType;
    String phase;
    String phaseName;

    ConfirmDownloadTask(PlanDateSetListener parent, String operationType, String phase, String phaseName) {
        this.parent = parent;
        this.operationType = operationType;
        this.phase = phase;
        this.phaseName = phaseName;
    }

    @Override
    public void run() {
        // The date string is built from the calendar, which onDateSet sets to the picked day
        // before it starts this task.
        ApiClient.getInstance().confirmFarm(parent.planFragment.getActivity().getApplication(),
                parent.planFragment.dateFormat.format(parent.planFragment.calendar.getTime()),
                operationType, phase, phaseName);
        if (parent.planFragment.pendingStatus.equals("30")) {
            parent.planFragment.handler.sendMessage(parent.planFragment.handler.obtainMessage(0));
        }
    }

}
