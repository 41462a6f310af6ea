/*
 * Receives SendCodeRunnable's results on the handler's thread. Every message dismisses the loading
 * dialog. Message 1, a failed send, also cancels smsCodeTimer, resets the code button to its retry
 * state and shows a failure toast. Message 2, from a successful send, takes no further step.
 */
package com.cytetor.solremex;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cytetor.solremex.utils.LoadingDialog;

import java.lang.ref.WeakReference;

 class ForgetPasswordHandler extends Handler {
    /**
     * Weak, so pending messages do not pin a closed activity; if it has been collected, only the
     * dialog is dismissed.
     */
    private WeakReference<ForgetPasswordActivity> activityRef;

    public ForgetPasswordHandler(ForgetPasswordActivity activity) {
        activityRef = new WeakReference<ForgetPasswordActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        LoadingDialog.getInstance().dismiss();
        ForgetPasswordActivity activity = activityRef.get();
        if(activity != null) {
            switch (msg.what) {
                case 1:
                    activity.smsCodeTimer.cancel();
                    activity.phoneCodeView.setText(activity.getResources().getString(R.string.again_identitying_code));
                    activity.phoneCodeView.setClickable(true);
                    activity.phoneCodeView.setBackgroundResource(R.drawable.corners_bg_answer);
                    Toast.makeText(activity, activity.getString(R.string.code_failure), Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }
}
