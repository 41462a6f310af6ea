/*
 * Opens NSLRecordActivity for one calendar day, passing the month and day fixed at construction as
 * extras named "month" and "day".
 */
package com.cytetor.solremex;

import android.content.Intent;
import android.view.View;

class CalendarDayClickListener2 implements View.OnClickListener {

    final CalendarActivity activity;
    final int month;
    final int day;

    CalendarDayClickListener2(CalendarActivity activity, int month, int day) {
        this.activity = activity;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Both values are sent as strings, e.g. day 12 becomes "12", so the receiver must read
        // them as string extras.
        intent.putExtra("month", month + "");
        intent.putExtra("day", day + "");
        intent.setClass(activity, NSLRecordActivity.class);
        activity.startActivity(intent);
    }

}
