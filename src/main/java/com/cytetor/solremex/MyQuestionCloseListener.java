/*
 * Finishes MyQuestionActivity whenever the attached view is clicked, with no other state changed.
 */
package com.cytetor.solremex;

import android.view.View;

class MyQuestionCloseListener implements View.OnClickListener {

    final MyQuestionActivity activity;

    MyQuestionCloseListener(MyQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
