/*
 * Closes the password change screen when its back control is tapped, by finishing the activity.
 */
package com.cytetor.solremex;

import android.view.View;

class PasswordBackClickListener implements View.OnClickListener {
    final ChangepasswordActivity activity;

    PasswordBackClickListener(ChangepasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
