/*
 * Finishes the question screen on a tap without setting a result, so the result stays at its
 * default.
 */
package com.cytetor.solremex;

import android.view.View;

/**
 * 点击返回，关闭页面
 */
class QuestionFinishListener implements View.OnClickListener {

    private final QuestionActivity activity;

    QuestionFinishListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
