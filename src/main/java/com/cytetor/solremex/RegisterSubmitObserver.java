/*
 * Handles the registration response. A "FAIL" key shows its message; any other JSON object shows
 * success and finishes the register screen with the entered password in the result intent. The
 * loading dialog is closed on every outcome, including a network error.
 */
package com.cytetor.solremex;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.cytetor.solremex.utils.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;

class RegisterSubmitObserver implements Observer {

    private final RegisterActivity activity;

    RegisterSubmitObserver(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // onError closes the dialog itself, since handleResponse is not called on this path.
        LoadingDialog.getInstance().dismiss();
        Toast.makeText(this.activity, this.activity.getString(R.string.network_error),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNext(Object o) {
        handleResponse((String) o);
    }

    public void handleResponse(String response) {
        // The dialog is closed after this try block, so it closes after success, failure and parse
        // error alike.
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("FAIL")) {
                Toast.makeText(this.activity, jsonObject.getString("FAIL"),
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this.activity, this.activity.getString(R.string.register_success),
                        Toast.LENGTH_LONG).show();
                Intent intent = new Intent();
                // The password travels back to the caller under the "password" extra.
                intent.putExtra("password", this.activity.passwordEdit.getText().toString());
                this.activity.setResult(Activity.RESULT_OK, intent);
                this.activity.finish();
            }
        } catch (JSONException e) {
            // A response that is not a JSON object reports a network error and keeps the screen
            // open.
            e.printStackTrace();
            Toast.makeText(this.activity, this.activity.getString(R.string.network_error),
                    Toast.LENGTH_LONG).show();
        }
        // 停止显示LoadingDialog
        LoadingDialog.getInstance().dismiss();
    }
}
