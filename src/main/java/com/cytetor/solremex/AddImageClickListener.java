/*
 * Handles a tap on the add-picture control of the question screen, and opens the camera only while
 * fewer than six pictures are selected.
 */
package com.cytetor.solremex;

import android.view.View;
import android.widget.Toast;

/**
 * 点击添加图片
 */
class AddImageClickListener implements View.OnClickListener {

    private final QuestionActivity activity;

    AddImageClickListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With five pictures selected the camera still opens; with six, the limit message is shown
        // instead.
        if(activity.selectedImages.size() < 6) {
            activity.openCamera();
        } else {
            Toast.makeText(activity, R.string.msg_amount_limit, Toast.LENGTH_SHORT).show();
        }
    }

}
