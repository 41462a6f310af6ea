/*
 * Shows the register screen's agent dialog when the attached view is tapped.
 */
package com.cytetor.solremex;

import android.view.View;

class ShowDialogListener implements View.OnClickListener {

    private final RegisterActivity activity;

    ShowDialogListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.agentDialog.show();
    }
}
