/*
 * Calls WelcomeActivity.enterApp when the countdown completes; ticks do nothing, so the timer only
 * serves as a delay.
 */
package com.cytetor.solremex;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Timer used to leave the welcome screen when it finishes
 */
public class WelcomeCountDownTimer extends CountDownTimer {

    final WelcomeActivity welcomeActivity;
    private Activity activity;
    private TextView textView;

    public WelcomeCountDownTimer(WelcomeActivity welcomeActivity, Activity activity,
                                 long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.welcomeActivity = welcomeActivity;
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // If cancel() is called before the time runs out, onFinish never runs and enterApp is
        // skipped.
        welcomeActivity.enterApp();
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

}
