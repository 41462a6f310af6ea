/*
 * Opens the record screen for a calendar day tapped in CalendarActivity, passing month and day as
 * string extras.
 */
package com.cytetor.solremex;

import android.content.Intent;
import android.view.View;

/**
 * 日历数字选中后,进入记录页面
 */
class RecordOpenListener implements View.OnClickListener {

    private final CalendarActivity activity;
    private final int month;
    private final int day;

    RecordOpenListener(CalendarActivity activity, int month, int day) {
        this.activity = activity;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Numbers are sent as text, so month 3 and day 15 become "3" and "15", and the receiver
        // must read them as strings.
        intent.putExtra("month", "" + month);
        intent.putExtra("day", "" + day);
        intent.setClass(activity, NSLRecordActivity.class);
        activity.startActivity(intent);
    }

}
