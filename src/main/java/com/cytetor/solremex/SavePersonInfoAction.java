/*
 * Saves the new name and head image after a successful person-info reply. When the JSON reply has
 * a SUCCESS key, it writes the non-empty name and the SUCCESS object's face value to the
 * activity's preferences, then commits.
 */
package com.cytetor.solremex;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 保存新的姓名和头像
 */
class SavePersonInfoAction implements Action1 {
    final ChangePersonInfoActivity activity;
    final String name;

    SavePersonInfoAction(ChangePersonInfoActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    public void saveInfoOnSuccess(String response) {
        if (response.contains("SUCCESS")) {
            try {
                JSONObject responseObject = new JSONObject(response);
                if (responseObject.has("SUCCESS")) {
                    // an empty name is not sent, so the stored one stays
                    if (!name.equals("")) {
                        activity.preferencesEditor.putString("name", name);
                    }
                    // If SUCCESS is not a JSON object, getJSONObject throws before commit. Nothing
                    // is then committed and only the stack trace is printed.
                    activity.preferencesEditor.putString("face", responseObject.getJSONObject("SUCCESS").optString("face"));
                    activity.preferencesEditor.commit();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void call(Object response) {
        saveInfoOnSuccess((String) response);
    }
}
