/*
 * RxJava action for ForgetPasswordActivity. When the response is JSON with a SUCCESS key, it saves
 * the entered phone number under "cellphone" in the app's private shared preferences and removes
 * any stored "password". Other responses leave the preferences as they are.
 */
package com.cytetor.solremex;

import android.app.Activity;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

 class SaveCredentialsAction implements Action1 {
    final ForgetPasswordActivity activity;
    SaveCredentialsAction(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    public void saveCredentials(String response) {
        // The substring test skips JSON parsing for replies that cannot hold the key; the has
        // check then confirms it is a top-level key.
        if (response.contains("SUCCESS")) {
            try {
                JSONObject responseObject = new JSONObject(response);
                if (responseObject.has("SUCCESS")) {
                    SharedPreferences prefs = activity.getSharedPreferences(activity.getApplication().getString(R.string.sharedPref),
                        Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("cellphone", activity.phoneEdit.getText().toString());
                    editor.remove("password");
                    // commit writes before returning, so the change is stored when call ends.
                    editor.commit();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void call(Object o) {
        saveCredentials((String) o);
    }
}
