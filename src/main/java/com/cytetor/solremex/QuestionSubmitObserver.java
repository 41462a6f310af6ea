/*
 * Receives the question-submit response on the main thread and closes the loading dialog. It then
 * either shows the server's failure text or reports success and finishes the question screen with
 * RESULT_OK.
 */
package com.cytetor.solremex;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.cytetor.solremex.utils.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;

class QuestionSubmitObserver implements Observer {

    private final QuestionSubmitListener owner;

    QuestionSubmitObserver(QuestionSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // 停止显示LoadingDialog
        LoadingDialog.getInstance().dismiss();
        Toast.makeText(owner.activity, owner.activity.getString(R.string.network_error),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNext(Object o) {
        handleResponse((String) o);
    }

    public void handleResponse(String response) {
        // 停止显示LoadingDialog
        LoadingDialog.getInstance().dismiss();
        // The dialog is closed before parsing, so it goes away even when the response is not valid
        // JSON.
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A top-level "FAIL" key carries the message shown to the user; any other JSON object
            // counts as success.
            if (jsonObject.has("FAIL")) {
                Toast.makeText(owner.activity, jsonObject.getString("FAIL"),
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(owner.activity, owner.activity.getString(R.string.change_success),
                        Toast.LENGTH_LONG).show();
                owner.activity.setResult(Activity.RESULT_OK, new Intent());
                owner.activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(owner.activity, owner.activity.getString(R.string.network_error),
                    Toast.LENGTH_LONG).show();
        }
    }
}
