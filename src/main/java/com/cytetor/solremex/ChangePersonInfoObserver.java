/*
 * Handles the reply to a person-info change. For each item, it parses the JSON string and either
 * shows the server's FAIL text, or shows a success toast and closes the screen. It then dismisses
 * the loading dialog. A failed request dismisses the dialog and shows network_error.
 */
package com.cytetor.solremex;

import android.widget.Toast;

import com.cytetor.solremex.utils.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;

/**
 * 修改个人信息Observer
 */
class ChangePersonInfoObserver implements Observer {
    final ChangePersonInfoActivity activity;

    ChangePersonInfoObserver(ChangePersonInfoActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(String response) {
        try {
            JSONObject responseObject = new JSONObject(response);
            // A reply that holds a FAIL key counts as refused, and the screen stays open. Any
            // other JSON object counts as success.
            if (responseObject.has("FAIL")) {
                Toast.makeText(activity, String.valueOf(responseObject.get("FAIL")), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity, activity.getString(R.string.change_success), Toast.LENGTH_LONG).show();
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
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
        handleResponse((String) o);
    }
}
