/*
 * Acts on a password-change reply. When the JSON reply has a top-level SUCCESS key, it removes the
 * stored "password" entry from the activity's preferences and commits.
 */
package com.cytetor.solremex;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Drops a password kept in storage once a new one is set; the password itself is never stored
 */
 class ClearStoredPasswordAction implements Action1 {
    final ChangepasswordActivity activity;
    ClearStoredPasswordAction(ChangepasswordActivity activity) {
        this.activity = activity;
    }

    public void clearStoredPasswordOnSuccess(String response) {
        // The substring test avoids parsing replies that cannot hold the key. The has() check then
        // confirms that SUCCESS is a top-level key and not text found elsewhere in the reply.
        if (response.contains("SUCCESS")) {
            try {
                JSONObject responseObject = new JSONObject(response);
                if (responseObject.has("SUCCESS")) {
                    activity.preferencesEditor.remove("password");
                    activity.preferencesEditor.commit();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void call(Object response) {
        clearStoredPasswordOnSuccess((String) response);
    }
}
