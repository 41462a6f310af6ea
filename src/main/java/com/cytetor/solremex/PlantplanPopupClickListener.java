/*
 * Shows the activity's date dialog on click, but only when the dialog exists and is not already
 * showing.
 */
package com.cytetor.solremex;

import android.view.View;

class PlantplanPopupClickListener implements View.OnClickListener {

    final PlantplanActivity activity;

    PlantplanPopupClickListener(PlantplanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.dateDialog != null && !activity.dateDialog.isShowing())
            activity.dateDialog.show();
    }
}
