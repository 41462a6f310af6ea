/*
 * Drives the code button during the resend wait. Each tick disables the button, shows the whole
 * seconds left on the hint background and colours the first two characters red. At finish the
 * button gets the resend text back, becomes clickable again and returns to the active background.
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
 * Timer used to send identifying code of register process
 */
public class RegisterCountDownTimer extends CountDownTimer {

    final RegisterActivity registerActivity;
    private Activity activity;
    private TextView button;

    public RegisterCountDownTimer(RegisterActivity registerActivity, Activity activity,
                                  long millisInFuture, long countDownInterval,
                                  TextView button) {
        super(millisInFuture, countDownInterval);
        this.registerActivity = registerActivity;
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onFinish() {
        button.setText(registerActivity.getResources()
                               .getString(R.string.again_identitying_code));
        button.setClickable(true);
        button.setBackgroundResource(R.drawable.corners_bg_answer);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        // Integer division drops the fraction, e.g. 59500 ms left shows 59.
        button.setText(millisUntilFinished / 1000 + "秒后重新发送");
        button.setBackgroundResource(R.drawable.corners_bg_answer_hint);
        Spannable span = new SpannableString(button.getText().toString());
        // The span always covers characters 0 to 2, so for 59 both digits turn red, but for 9 the
        // digit and the character after it are coloured.
        span.setSpan(new ForegroundColorSpan(Color.RED), 0, 2,
                     Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        button.setText(span);
    }

}
