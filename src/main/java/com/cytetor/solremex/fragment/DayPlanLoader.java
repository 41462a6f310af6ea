/*
 * Fills the main fragment's day panel for the day whose layout was chosen, reading that layout's
 * tag as the Date. It sets the header labels from PlanQueryHelper and preferences. Then, if the
 * download flags allow, it compares the day with now and shows one of three lists: today's pending
 * tasks with action buttons, past confirmed operations, or future operations.
 * MainFragment.showDayPlan posts it to the day list view, so every view change runs on the UI
 * thread. PlanActionListener and FarmDetailClickListener receive this loader to reach the fragment
 * and the shown day.
 */
package com.cytetor.solremex.fragment;

import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytetor.solremex.R;
import com.cytetor.solremex.utils.PlanQueryHelper;
import com.cytetor.solremex.utils.SqliteHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class DayPlanLoader implements Runnable {

    final RelativeLayout dayLayout;

    final MainFragment fragment;

    DayPlanLoader(MainFragment fragment, RelativeLayout layout) {
        this.fragment = fragment;
        this.dayLayout = layout;
    }

    @Override
    public void run() {
        // The helper is scoped to the shown day through its yyyy-MM-dd text, and every list below
        // is read from it.
        PlanQueryHelper queryHelper = new PlanQueryHelper(
                fragment.getContext(),
                fragment.dateFormat.format(dayLayout.getTag()));
        fragment.periodView
                .setText(queryHelper.getCurrentPeriod());
        // Takes the year and month parts of the yyyy-MM-dd text, so the month keeps its zero
        // padding: month 3 shows as 03月, while MainFragment.bindViews writes the same month as 3月.
        fragment.dateLabel.setText(fragment.dateFormat
                .format(dayLayout.getTag()).split("-")[0]
                + "年"
                + fragment.dateFormat.format(dayLayout.getTag()).split(
                "-")[1] + "月");
        // The stage label is crop and chaqi joined by a dash; with neither stored it shows only
        // the dash.
        fragment.stageView.setText(fragment.prefs
                .getString("crop", "")
                + "-"
                + fragment.prefs
                .getString("chaqi", ""));
        fragment.latestIllnessView.setText(fragment.prefs.getString(
                "crop", "")
                + fragment.getString(R.string.recent_illness));
        fragment.latestPriceView.setText(fragment.prefs.getString(
                "crop", "")
                + fragment.getString(R.string.recent_price));
        // 当前日期和所点击的日期相比较，如果当前时间在所点击的时间之后，用户只能看到该计划中已确定的部分
        // 如果当前时间在所点击时间之前，user可以看到代办计划
        Calendar todayCalendar = Calendar.getInstance(Locale.getDefault());
        Calendar clickedCalendar = Calendar.getInstance();
        // The tag must be a Date, since this cast and every dateFormat.format call here rely on
        // it.
        clickedCalendar.setTime((Date) dayLayout.getTag());
        // This overwrites the fragment's shared dataReady with a check that needs both
        // zzjhDownState and baseDownState; unless both are set, only the labels above change.
        fragment.dataReady = (fragment.prefs.getBoolean(
                "zzjhDownState", false) && fragment.prefs
                .getBoolean(
                        "baseDownState",
                        false));
        if (fragment.dataReady) {
            // Today is matched by the formatted day text, so the time of day held in the tag does
            // not matter for this test.
            if (fragment.dateFormat.format(dayLayout.getTag())
                    .equals(fragment.dateFormat
                            .format(todayCalendar.getTime()))) {
                fragment.todoTitleView.setText("今日我要做");
                ArrayList<String> tasklist = new ArrayList<String>();
                // The ids are rows of nsl_zwjh. A null list skips the today block and falls
                // through to the time comparison below.
                List<Integer> taskIDList = queryHelper
                        .getPendingTaskIds();
                fragment.todoLayout.removeAllViews();
                if (taskIDList != null) {
                    for (int i = 0; i < taskIDList.size(); i++) {
                        int zwjhID = taskIDList.get(i);
                        SqliteHelper helper = new SqliteHelper(fragment.getActivity());
                        // Columns by index: 0 is the text shown, 1 the level1 status that
                        // PlanActionListener branches on, 2 the phase, 3 the crop id and 4 the
                        // operation type; the last three go to FarmDetailClickListener.
                        Cursor cursor = helper
                                .query("select operation_desc,level1,phase,nzw_id,operation_type from nsl_zwjh where id="
                                        + zwjhID);
                        cursor.moveToFirst();

                        String status = cursor.getString(1);
                        String content = cursor.getString(0);
                        // 计划所处的时期
                        String phase = cursor.getString(2);
                        int nzwID = cursor.getInt(3);
                        String operationType = cursor.getString(4);

                        cursor.close();
                        helper.close();
                        View todolayout = fragment.inflater
                                .inflate(R.layout.todo_item,
                                        null);
                        TextView todoTextView = (TextView) todolayout
                                .findViewById(R.id.todoTextView);
                        final TextView timeTextView = (TextView) todolayout
                                .findViewById(R.id.planDateTextView);
                        TextView doButton = (TextView) todolayout
                                .findViewById(R.id.mainToDoButton1);
                        // The plan header id comes from preferences and is 0 when unset; it scopes
                        // the confirmation lookup and is passed on to PlanActionListener.
                        final int jhGkID = fragment.prefs.getInt("jhGkId",
                                0);
                        SqliteHelper confirmHelper = new SqliteHelper(
                                fragment.getActivity());
                        Cursor confirmCursor = confirmHelper
                                .query("select confirm_time from nsl_zzjh where zwjh_id="
                                        + zwjhID
                                        + " and jhgk_id="
                                        + jhGkID);
                        int hasDone = 0;
                        // A task counts as done only when the first matching nsl_zzjh row exists
                        // and its confirm_time is not null.
                        if (confirmCursor != null
                                && confirmCursor.moveToNext()) {
                            if (confirmCursor.getString(0) != null) {
                                hasDone = 1;
                            }
                        }
                        if (confirmCursor != null) {
                            confirmCursor.close();
                        }
                        confirmHelper.close();
                        // Done rows get a white completed label and no click listeners, so they
                        // can be neither acted on nor opened.
                        if (hasDone == 1) {
                            doButton.setText("已完成");
                            doButton.setTextColor(fragment
                                    .getResources()
                                    .getColor(
                                            R.color.plan_textcolor));
                            doButton.setBackgroundColor(Color.WHITE);
                        } else {
                            // Only unfinished tasks get the action button and the row click that
                            // opens the farm detail for the task's crop, type and phase.
                            doButton.setOnClickListener(new PlanActionListener(this, status, zwjhID, jhGkID,
                                    doButton, timeTextView));

                            todolayout
                                    .setOnClickListener(new FarmDetailClickListener(this, nzwID, operationType, phase));
                        }
                        todoTextView.setText(content);
                        fragment.todoLayout.addView(todolayout);
                    }
                    // Returning here keeps the past and future branches from replacing today's
                    // list.
                    return;
                }
            }
            // This compares full timestamps, the tag's moment against now. An exact tie leaves the
            // list as it was, with the title unchanged.
            if (clickedCalendar.compareTo(todayCalendar) == -1) {
                // 点击在当前之前，显示“昨日我已做”
                fragment.todoTitleView.setText("昨日我已做");
                fragment.todoLayout.removeAllViews();
                List<String> confirmedOperation = queryHelper
                        .getConfirmedOperations();
                LayoutInflater inflater = LayoutInflater
                        .from(fragment.getActivity());
                for (int i = 0; i < confirmedOperation.size(); i++) {
                    View todolayout = inflater
                            .inflate(R.layout.done_item,
                                    null);
                    TextView todoTextView = (TextView) todolayout
                            .findViewById(R.id.doneTextView);
                    todoTextView.setText(confirmedOperation.get(i));
                    fragment.todoLayout.addView(todolayout);
                }
            } else if (clickedCalendar.compareTo(todayCalendar) == 1) {
                // 点击在当前之后，显示“明日我要做”
                fragment.todoTitleView.setText("明日我要做");
                fragment.todoLayout.removeAllViews();
                List<String> futureOperation = queryHelper
                        .getFutureOperations();
                LayoutInflater inflater = LayoutInflater
                        .from(fragment.getActivity());
                // The future list may be null, and then the panel stays empty under its new title.
                if (futureOperation != null) {
                    for (int i = 0; i < futureOperation.size(); i++) {
                        View todolayout = inflater
                                .inflate(R.layout.done_item,
                                        null);
                        TextView todoTextView = (TextView) todolayout
                                .findViewById(R.id.doneTextView);
                        todoTextView.setText(futureOperation
                                .get(i));
                        TextView statusTextView = (TextView) todolayout
                                .findViewById(R.id.statusTextView);
                        // The status text is blanked for future rows because nothing in them has
                        // been confirmed yet.
                        statusTextView.setText("");
                        fragment.todoLayout.addView(todolayout);
                    }
                }
            }
        }
    }
}
