/*
 * Copies the date typed in the dialog into the date field, shows yes or no for seed choice 1 or 2,
 * and then closes the dialog.
 */
package com.cytetor.solremex;

import android.view.View;

/**
 * 点击确定键listener
 */
class DialogConfirmListener implements View.OnClickListener {

    private final PlantplanActivity activity;

    DialogConfirmListener(PlantplanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dateTv.setText(activity.timeEdit.getText().toString());
        // Any other seedChoice value leaves the yes/no text as it was.
        switch (activity.seedChoice) {
            case 1:
                activity.judgeTv.setText(activity.getString(R.string.yes));
                break;
            case 2:
                activity.judgeTv.setText(activity.getString(R.string.no));
                break;
        }
        activity.dateDialog.cancel();
    }
}
