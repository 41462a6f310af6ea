/*
 * Closes the fragment's crop dialog when its cancel control is tapped; nothing is written to the
 * database or preferences.
 */
package com.cytetor.solremex.fragment;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {

    MainFragment planFragment;

    DialogCancelListener(MainFragment planFragment) {
        this.planFragment = planFragment;
    }

    @Override
    public void onClick(View view) {
        planFragment.cropDialog.cancel();
    }
}
