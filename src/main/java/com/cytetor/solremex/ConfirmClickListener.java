/*
 * Passes a tap on the confirm control to the activity's submitPersonInfo, which does the work.
 */
package com.cytetor.solremex;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final ChangePersonInfoActivity activity;

    ConfirmClickListener(ChangePersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitPersonInfo();
    }
}
