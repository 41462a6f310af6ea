package com.cytetor.solremex;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 保存新密码
 */
 class SavePasswordOnSuccessAction implements Action1 {
    final ChangepasswordActivity activity;
    SavePasswordOnSuccessAction(ChangepasswordActivity activity) {
        this.activity = activity;
    }

    public void savePasswordOnSuccess(String response) {
        if (response.contains("SUCCESS")) {
            try {
                JSONObject responseObject = new JSONObject(response);
                if (responseObject.has("SUCCESS")) {
                    activity.preferencesEditor.putString("password", activity.newPasswordEdit.getText().toString());
                    activity.preferencesEditor.commit();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void call(Object response) {
        savePasswordOnSuccess((String) response);
    }
}
