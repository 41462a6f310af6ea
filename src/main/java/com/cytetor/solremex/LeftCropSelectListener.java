/*
 * Returns the tapped crop's name to the starting screen under "name" with RESULT_OK, then finishes
 * the crop list. Each instance carries the name of one crop.
 */
package com.cytetor.solremex;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

 class LeftCropSelectListener implements View.OnClickListener {
    final CropsListActivity activity;
    final String cropName;


    LeftCropSelectListener(CropsListActivity activity, String cropName) {
        this.activity = activity;
        this.cropName = cropName;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, PlantplanActivity.class);
        intent.putExtra("name", cropName);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
