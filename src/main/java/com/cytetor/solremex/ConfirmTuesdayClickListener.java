/*
 * Ends date picking with a result. It joins the first three items of dates with hyphens, stores
 * the text under "date", sets RESULT_OK and finishes the activity.
 */
package com.cytetor.solremex;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.List;

/**
 * Click listener which responses to confirm selected date of calendar to
 * change sowing date
 */
class ConfirmTuesdayClickListener implements View.OnClickListener {

    final SelectCalendarActivity activity;
    final List dates;

    ConfirmTuesdayClickListener(SelectCalendarActivity activity, List dates) {
        this.activity = activity;
        this.dates = dates;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, PlantplanActivity.class);
        // Each item is added through its string form, without padding: 7, 4 and 9 give "7-4-9". If
        // dates holds fewer than three items, get throws IndexOutOfBoundsException.
        intent.putExtra("date", dates.get(0) + "-" + dates.get(1) + "-" +
                dates.get(2));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

}
