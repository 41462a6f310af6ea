/*
 * Opens the fragment's crop dialog when the view it is set on is tapped; the dialog object is
 * owned by MainFragment.
 */
package com.cytetor.solremex.fragment;

import android.view.View;

class DialogShowListener implements View.OnClickListener {

    MainFragment planFragment;

    DialogShowListener(MainFragment planFragment) {
        this.planFragment = planFragment;
    }

    @Override
    public void onClick(View view) {
        planFragment.cropDialog.show();
    }

}
