package com.cytetor.solremex;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Click listener to confirm logging out of this application. This is the
 * positive listener of dialog popped by LogoutClickListener
 * 
 * @see LogoutClickListener
 */
class LogoutConfirmClickListener implements
                                DialogInterface.OnClickListener {
    final LogoutClickListener listener;

    LogoutConfirmClickListener(LogoutClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = listener.activity.prefs.edit();
        editor.putBoolean("loginState", false);
        editor.commit();
        listener.activity.startActivity(new Intent(listener.activity,
                                                   LoginActivity.class));
        listener.activity.sendBroadcast(new Intent()
                                                .setAction("action.exit"));
        dialog.dismiss();
        listener.activity.finish();
    }
}
