/*
 * Finishes PersonInfoActivity whenever the attached view is clicked.
 */
package com.cytetor.solremex;

import android.view.View;

class PersonInfoCloseListener implements View.OnClickListener {

    final PersonInfoActivity activity;

    PersonInfoCloseListener(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
