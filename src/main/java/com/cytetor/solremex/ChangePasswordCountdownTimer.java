/*
 * Countdown for the change-password verification code button. Each tick disables the button, shows
 * the seconds left with the first two characters in red, and sets a hint background. Finishing
 * restores the retry text, clickability and normal background. ChangePasswordHandler cancels the
 * timer and resets the button the same way when sending fails.
 */
package com.cytetor.solremex;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 倒记时
 */
public class ChangePasswordCountdownTimer extends CountDownTimer {
    final ChangepasswordActivity activity;
    private Activity context;
    private TextView codeButton;

    public ChangePasswordCountdownTimer(ChangepasswordActivity activity, Activity context, long millisInFuture,
                                        long countDownInterval, TextView codeButton) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.context = context;
        this.codeButton = codeButton;
    }

    @Override
    public void onFinish() {
        codeButton.setText(activity.getResources().getString(R.string.again_identitying_code));
        codeButton.setClickable(true);
        codeButton.setBackgroundResource(R.drawable.corners_bg_answer);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        codeButton.setClickable(false);
        // Integer division truncates: 59400 ms left shows 59.
        codeButton.setText(millisUntilFinished / 1000 + "秒后重新发送");
        codeButton.setBackgroundResource(R.drawable.corners_bg_answer_hint);
        Spannable spannable=new SpannableString(codeButton.getText().toString());
        // The span covers characters 0 to 2. That is both digits at 10 seconds or more, but at 9
        // or less it is the single digit plus the first suffix character.
        spannable.setSpan(new ForegroundColorSpan(Color.RED), 0, 2,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        codeButton.setText(spannable);
    }
}
