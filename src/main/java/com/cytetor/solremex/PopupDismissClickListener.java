/*
 * Closes RegisterActivity's agent dialog without touching the chosen agent, and does nothing if
 * the dialog was never built or is already hidden.
 */
package com.cytetor.solremex;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    PopupDismissClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.agentDialog != null) {
            if (activity.agentDialog.isShowing()) {
                activity.agentDialog.dismiss();
            }
        }

    }

}
