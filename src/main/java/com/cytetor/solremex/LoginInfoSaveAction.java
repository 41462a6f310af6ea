/*
 * Receives the login response string from an Rx stream. When the response is a JSON object with a
 * top-level "SUCCESS" key, it stores the entered phone number in preferences and clears any saved
 * password.
 */
package com.cytetor.solremex;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

class LoginInfoSaveAction implements Action1 {

    private final RegisterActivity activity;

    LoginInfoSaveAction(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        saveLoginInfo((String) o);
    }

    public void saveLoginInfo(String response) {
        // The substring test skips JSON parsing for responses that cannot succeed. Text that
        // contains the word only inside a value still fails the has check below.
        if (response.contains("SUCCESS")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("SUCCESS")) {
                    // 保存登录手机号码; the password goes back to the login form in the result, not into storage
                    this.activity.prefsEditor.putString("cellphone",
                            this.activity.phoneEdit.getText().toString());
                    this.activity.prefsEditor.remove("password");
                    this.activity.prefsEditor.commit();
                }
            } catch (JSONException e) {
                // Text that is not a JSON object ends up here, and nothing is saved.
                e.printStackTrace();
            }
        }
    }
}
