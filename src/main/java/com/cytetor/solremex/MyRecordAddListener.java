/*
 * Opens the camera for another record photo while fewer than six images are selected; at six or
 * more it shows the amount-limit toast instead.
 */
package com.cytetor.solremex;

import android.view.View;
import android.widget.Toast;

class MyRecordAddListener implements View.OnClickListener {

    final MyRecordActivity activity;

    MyRecordAddListener(MyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedImages.size() < 6)
            activity.openCamera();
        else
            Toast.makeText(activity, R.string.msg_amount_limit, Toast.LENGTH_SHORT).show();
    }
}
