package com.cytetor.solremex;

import android.content.DialogInterface;

/**
 * Click listener to deny logging out of this application. This is the
 * negative listener of dialog popped by LogoutClickListener
 * 
 * @see LogoutClickListener
 */
class LogoutCancelClickListener implements
                                DialogInterface.OnClickListener {
    final LogoutClickListener listener;

    LogoutCancelClickListener(LogoutClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
