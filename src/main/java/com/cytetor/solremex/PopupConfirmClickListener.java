/*
 * Copies the agent chosen in RegisterActivity's agent dialog into agentView, then closes that
 * dialog.
 */
package com.cytetor.solremex;

import android.view.View;

class PopupConfirmClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    PopupConfirmClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A null selection leaves the shown agent text as it was; the dialog is dismissed only if
        // it exists and is still showing.
        if (activity.selectedAgent != null) {
            activity.agentView.setText(activity.selectedAgent);
        }
        if (activity.agentDialog != null) {
            if (activity.agentDialog.isShowing()) {
                activity.agentDialog.dismiss();
            }
        }

    }

}
