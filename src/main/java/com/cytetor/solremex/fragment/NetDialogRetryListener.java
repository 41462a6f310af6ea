/*
 * Confirm button of the mobile-network dialog: only while the dialog is showing, it closes it and
 * then loads the crop list.
 */
package com.cytetor.solremex.fragment;

import android.view.View;

class NetDialogRetryListener implements View.OnClickListener {
    final MyselfFragment owner;

    NetDialogRetryListener(MyselfFragment myselfFragment) {
        this.owner = myselfFragment;
    }

    @Override
    public void onClick(View v) {
        if (owner.netDialog != null && owner.netDialog.isShowing()){
            owner.netDialog.dismiss();
            owner.loadCrops();
        }
    }
}
