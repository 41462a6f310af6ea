/*
 * Finishes MyRecordActivity whenever the attached view is clicked.
 */
package com.cytetor.solremex;

import android.view.View;

class MyRecordCloseListener implements View.OnClickListener {

    final MyRecordActivity activity;

    MyRecordCloseListener(MyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
