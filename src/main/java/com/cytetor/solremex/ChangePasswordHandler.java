/*
 * Handles messages from the code-sending path on the handler's thread. Every message first
 * dismisses the shared loading dialog. Message 1 also cancels the activity's countdown, puts the
 * code button back in its retry state and shows a failure toast.
 */
package com.cytetor.solremex;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cytetor.solremex.utils.LoadingDialog;

import java.lang.ref.WeakReference;

/**
 * 短信验证
 */
class ChangePasswordHandler extends Handler {
    /**
     * A weak reference, so a queued message does not keep a finished activity alive; if it is
     * gone, only the dialog is dismissed.
     */
    private WeakReference<ChangepasswordActivity> activityRef;

    public ChangePasswordHandler(ChangepasswordActivity activity) {
        activityRef = new WeakReference<ChangepasswordActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        LoadingDialog.getInstance().dismiss();
        ChangepasswordActivity activity = activityRef.get();
        if(activity != null) {
            switch (msg.what) {
                // Expects codeCountdownTimer to be set; these steps mirror the timer's onFinish.
                // Any other what value only dismisses the dialog.
                case 1:
                    activity.codeCountdownTimer.cancel();
                    activity.phoneCodeText.setText(activity.getResources().getString(R.string.again_identitying_code));
                    activity.phoneCodeText.setClickable(true);
                    activity.phoneCodeText.setBackgroundResource(R.drawable.corners_bg_answer);
                    Toast.makeText(activity, activity.getString(R.string.code_failure), Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }
}
