/*
 * Closes MedicineActivity whenever the attached view is clicked.
 */
package com.cytetor.solremex;

import android.view.View;

class MedicineCloseListener implements View.OnClickListener {

    final MedicineActivity activity;

    MedicineCloseListener(MedicineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
