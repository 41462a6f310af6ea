/*
 * Closes the person-info editing screen when its back control is tapped, by finishing the
 * activity.
 */
package com.cytetor.solremex;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ChangePersonInfoActivity activity;

    BackClickListener(ChangePersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
