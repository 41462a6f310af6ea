/*
 * Dialog button that deletes the owner's files with deleteDownloadedFile set to false, then closes
 * the dialog if it is still open.
 */
package com.cytetor.solremex;

import android.view.View;

 class DeleteConfirmNoListener implements View.OnClickListener {
    final DeleteConfirmClickListener owner;

    DeleteConfirmNoListener(DeleteConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.deleteFiles(false, owner.files);
        // The null and isShowing checks mean dismiss is called only on a dialog that exists and is
        // open.
        if (owner.activity.deleteDialog != null && owner.activity.deleteDialog.isShowing()) {
            owner.activity.deleteDialog.dismiss();
        }
    }
}
