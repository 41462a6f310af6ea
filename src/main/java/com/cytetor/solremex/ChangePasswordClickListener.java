/*
 * Click handler that passes any click to submitNewPassword on the ChangepasswordActivity given to
 * its constructor, ignoring which view fired.
 */
package com.cytetor.solremex;

import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener {
    final ChangepasswordActivity activity;

    ChangePasswordClickListener(ChangepasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitNewPassword();
    }
}
