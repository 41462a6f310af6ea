/*
 * Shows a yes/no logout dialog for SetupActivity. No runs LogoutCancelClickListener and yes runs
 * LogoutConfirmClickListener, and both receive this listener so they can reach the activity.
 */
package com.cytetor.solremex;

import android.view.View;

import com.cytetor.solremex.widget.CustomDialogBuilder;

/**
 * Click listener to popup a dialog for logout confirming
 */
class LogoutClickListener implements View.OnClickListener {
    final SetupActivity activity;

    LogoutClickListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CustomDialogBuilder builder = new CustomDialogBuilder(activity);
        builder.setNegativeButton(activity.getString(R.string.no), new LogoutCancelClickListener(this))
               .setPositiveButton(activity.getString(R.string.yes), new LogoutConfirmClickListener(this));
        // The dialog is kept on the activity so it stays reachable after this method returns;
        // every click builds a new dialog and replaces the stored one.
        activity.logoutDialog = builder.build();
        activity.logoutDialog.show();
    }
}
