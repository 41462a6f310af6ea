/*
 * Cancel button of the mobile-network dialog: closes the dialog if it is showing, and does nothing
 * else.
 */
package com.cytetor.solremex.fragment;

import android.view.View;

class NetDialogCancelListener implements View.OnClickListener {
    final MyselfFragment owner;

    NetDialogCancelListener(MyselfFragment myselfFragment) {
        this.owner = myselfFragment;
    }

    @Override
    public void onClick(View v) {
        if (owner.netDialog != null && owner.netDialog.isShowing()){
            owner.netDialog.dismiss();
        }
    }
}
