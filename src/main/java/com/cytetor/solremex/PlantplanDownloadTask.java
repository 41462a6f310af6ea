/*
 * Fetches the crop list through ApiClient. Only when that call returns true does it store
 * zwlbDownState as true in the activity's preferences; a false result leaves the flag as it was.
 */
package com.cytetor.solremex;

import com.cytetor.solremex.utils.ApiClient;

class PlantplanDownloadTask implements Runnable {

    final PlantplanActivity activity;

    PlantplanDownloadTask(PlantplanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (ApiClient.getInstance().fetchCropList(activity.getApplication())) {
            activity.prefsEditor.putBoolean("zwlbDownState", true);
            activity.prefsEditor.commit();
        }
    }
}
