/*
 * No-button handler for the plan delete dialog: it only dismisses the dialog held by the parent's
 * OrderFragment and leaves the plan untouched.
 */
package com.cytetor.solremex.fragment;

import android.view.View;

class CancelDialogListener implements View.OnClickListener {

    final ConfirmDialogListener parent;

    CancelDialogListener(ConfirmDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.planDialog.dismiss();
    }
}
