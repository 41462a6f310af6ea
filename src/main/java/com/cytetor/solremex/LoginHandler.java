/*
 * Turns login outcome messages into actions on the login screen, on the handler's thread. Message
 * 0 opens MainActivity, finishes the login screen and then runs the static database setup. Message
 * 1 shows a long toast. Any other code is ignored.
 */
package com.cytetor.solremex;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cytetor.solremex.utils.LoadingDialog;

import java.lang.ref.WeakReference;

class LoginHandler extends Handler {

    /**
     * The reference is weak so that a pending message does not keep a finished login screen in
     * memory; once it is collected, every message is dropped.
     */
    private WeakReference<LoginActivity> activityRef;

    public LoginHandler(LoginActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        LoginActivity activity = activityRef.get();
        if (activity != null) {
            switch (msg.what) {
                case 0:
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                    // The setup receives the same weak reference, so it runs after finish() has
                    // only been requested, not completed.
                    LoginActivity.initDatabaseIfNeeded(activityRef);
                    break;
                case 1:
                    // A non-empty stored error text takes priority over the generic failure string
                    // and is cleared after showing, so each stored error appears once.
                    if (LoadingDialog.errorMessage != null && !LoadingDialog.errorMessage.equals("")) {
                        Toast.makeText(activity, LoadingDialog.errorMessage, Toast.LENGTH_LONG).show();
                        LoadingDialog.errorMessage = null;
                    } else
                        Toast.makeText(activity, activity.getString(R.string.login_failure),
                                Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }
}
