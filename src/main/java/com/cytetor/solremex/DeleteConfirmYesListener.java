/*
 * Dialog button that deletes the owner's files together with their downloaded files, by passing
 * true to deleteFiles. It then closes the dialog when it is present and showing.
 */
package com.cytetor.solremex;

import android.view.View;

 class DeleteConfirmYesListener implements View.OnClickListener {
    final DeleteConfirmClickListener owner;

    DeleteConfirmYesListener(DeleteConfirmClickListener deleteConfirmClickListener) {
        this.owner = deleteConfirmClickListener;
    }

    @Override
    public void onClick(View v) {
        // Deletion is started before the dialog is dismissed; results arrive later through the
        // delete listeners.
        owner.deleteFiles(true, owner.files);
        if (owner.activity.deleteDialog != null && owner.activity.deleteDialog.isShowing()) {
            owner.activity.deleteDialog.dismiss();
        }
    }
}
