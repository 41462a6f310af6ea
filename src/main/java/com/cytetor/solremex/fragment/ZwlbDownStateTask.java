/*
 * Background task that downloads the crop list through ApiClient. Only when fetchCropList returns
 * true does it set zwlbDownState in the fragment's preferences; a false result leaves the flag
 * unchanged.
 */
package com.cytetor.solremex.fragment;

import com.cytetor.solremex.utils.ApiClient;

class ZwlbDownStateTask implements Runnable {

    MainFragment planFragment;

    ZwlbDownStateTask(MainFragment planFragment) {
        this.planFragment = planFragment;
    }

    @Override
    public void run() {
        if (ApiClient.getInstance().fetchCropList(planFragment.getActivity().getApplication())) {
            planFragment.prefsEditor.putBoolean("zwlbDownState", true);
            planFragment.prefsEditor.commit();
        }
    }
}
