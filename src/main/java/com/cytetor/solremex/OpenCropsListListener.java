/*
 * Opens the crop list screen and waits for its result under request code 3.
 */
package com.cytetor.solremex;

import android.content.Intent;
import android.view.View;

/**
 * 点击自己选择选项进入CropsList
 */
class OpenCropsListListener implements View.OnClickListener {

    private final PlantplanActivity activity;

    OpenCropsListListener(PlantplanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CropsListActivity.class);
        activity.startActivityForResult(intent, 3);
    }

}
