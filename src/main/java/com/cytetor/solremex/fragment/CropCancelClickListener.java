/*
 * Cancel button of the crop dialog: hides the dialog if it is showing and forgets the chosen crop,
 * so a later download press asks for a choice again.
 */
package com.cytetor.solremex.fragment;

import android.view.View;

class CropCancelClickListener implements View.OnClickListener {
    final MyselfFragment owner;

    CropCancelClickListener(MyselfFragment myselfFragment) {
        this.owner = myselfFragment;
    }

    @Override
    public void onClick(View v) {
        if (owner.cropDialog != null && owner.cropDialog.isShowing()){
            owner.cropDialog.dismiss();
        }
        if (owner.selectedCrop != null){
            owner.selectedCrop = null;
        }
    }
}
