/*
 * Receives send results from RegisterCodeSendTask on the Looper of the thread that created it, and
 * always dismisses the loading dialog first. The activity is held weakly, so a message that
 * arrives after the activity has been collected changes nothing else. Only what 1, failure,
 * updates the UI.
 */
package com.cytetor.solremex;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cytetor.solremex.utils.LoadingDialog;

import java.lang.ref.WeakReference;

/**
 * Handler for the result of sending the identifying code
 */
class RegisterHandler extends Handler {
    private WeakReference<RegisterActivity> activityRef;

    public RegisterHandler(RegisterActivity activity) {
        activityRef = new WeakReference<RegisterActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        LoadingDialog.getInstance().dismiss();
        final RegisterActivity activity = activityRef.get();
        if (activity != null) {
            switch (msg.what) {
                case 1: // Failure
                    // Cancelling stops further onTick calls. The button is then reset the same way
                    // RegisterCountDownTimer.onFinish resets it, and a failure toast is shown.
                    activity.codeCountdownTimer.cancel();
                    activity.phoneCodeView.setText(activity.getResources()
                                                           .getString(R.string.again_identitying_code));
                    activity.phoneCodeView.setClickable(true);
                    activity.phoneCodeView
                            .setBackgroundResource(R.drawable.corners_bg_answer);
                    Toast.makeText(activity, activity.getString(R.string.code_failure),
                                   Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
        }
    }
}
