/*
 * Handles the reset-password server response as an RxJava Observer for ForgetPasswordActivity. A
 * JSON reply with a FAIL key shows that value. Any other JSON counts as success: it shows a toast,
 * returns the typed password to the caller as a "password" extra with RESULT_OK, and finishes the
 * screen. Unparsable replies and errors show the network error text, and both handleResponse and
 * onError dismiss the loading dialog.
 */
package com.cytetor.solremex;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.cytetor.solremex.utils.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;

 class ResetPasswordObserver implements Observer {
    final ForgetPasswordActivity activity;
    ResetPasswordObserver(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(String response) {
        try {
            JSONObject responseObject = new JSONObject(response);
            if (responseObject.has("FAIL")) {
                Toast.makeText(activity, String.valueOf(responseObject.get("FAIL")), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity, activity.getString(R.string.login_password_success), Toast.LENGTH_LONG).show();
                Intent intent = new Intent();
                // The result goes to whichever activity started this one for a result, such as
                // LoginForgetPasswordListener's request code 1.
                intent.putExtra("password", activity.passwordEdit.getText().toString());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, activity.getString(R.string.network_error), Toast.LENGTH_LONG).show();
        }
        // Also runs after finish(), so the dialog does not outlive the closed screen.
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(final Throwable throwable) {
        LoadingDialog.getInstance().dismiss();
        Toast.makeText(activity, activity.getString(R.string.network_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNext(Object o) {
        // Items must be Strings; anything else throws ClassCastException here.
        handleResponse((String) o);
    }
}
