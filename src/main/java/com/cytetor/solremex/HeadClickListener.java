/*
 * Opens the photo picker so the user can choose a new head image. The picker is set to single-pick
 * mode with the camera offered, and its result comes back to the activity under request code 10.
 */
package com.cytetor.solremex;

import android.view.View;

import com.cytetor.solremex.photopicker.PickerMode;
import com.cytetor.solremex.photopicker.intent.PhotoPickerIntent;

/**
 * 点击头像，选择一张新头像
 */
class HeadClickListener implements View.OnClickListener {
    final ChangePersonInfoActivity activity;

    HeadClickListener(ChangePersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PhotoPickerIntent intent = new PhotoPickerIntent(activity);
        intent.setSelectCountMode(PickerMode.SINGLE);
        intent.setShowCamera(true);
        activity.startActivityForResult(intent, 10);
    }
}
