/*
 * Receives the date picked for a pending plan step and writes it into the fragment's calendar. It
 * saves the date as the confirm time of the matching nsl_zzjh row and reads the step's operation
 * type and phase from nsl_zwjh. Then it updates the pending row's date text, hides its action
 * view, and starts ConfirmDownloadTask on a new thread to report the confirmation.
 */
package com.cytetor.solremex.fragment;

import android.app.DatePickerDialog;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import com.cytetor.solremex.utils.SqliteHelper;

import java.util.Calendar;

class PlanDateSetListener implements DatePickerDialog.OnDateSetListener {

    MainFragment planFragment;


    PlanDateSetListener(MainFragment planFragment) {
        this.planFragment = planFragment;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month,
                          int day) {
        planFragment.calendar.set(Calendar.YEAR, year);
        // DatePicker gives month 0-based, the same base Calendar.MONTH uses, so it is set without
        // adjustment.
        planFragment.calendar.set(Calendar.MONTH, month);
        planFragment.calendar.set(Calendar.DATE, day);
        SqliteHelper helper = new SqliteHelper(planFragment.getActivity());
        String updateConfirmTimeSql = "update nsl_zzjh set confirm_time=Date('"+ planFragment.dateFormat.format(planFragment.calendar.getTime()) + "') " +
                "" + "where zwjh_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(planFragment.pendingPlanId)) +
                " and jhgk_id=" +
                DatabaseUtils.sqlEscapeString(String.valueOf(planFragment.pendingJhgkId)) + " ";
        helper.execSql(updateConfirmTimeSql);
        String findFarmSql = "select operation_type,phase from nsl_zwjh where id=" +
                DatabaseUtils.sqlEscapeString(String.valueOf(planFragment.pendingPlanId));
        Cursor cursor = helper.query(findFarmSql);
        // If the plan id has no row in nsl_zwjh, the task is started with an empty operation type
        // and phase.
        String operationType = "";
        String phase = "";
        if (cursor.moveToNext()) {
            operationType = cursor.getString(0);
            phase = cursor.getString(1);
        }
        cursor.close();
        helper.close();
        planFragment.pendingDateView.setText(planFragment.dateFormat.format(planFragment.calendar.getTime()));
        planFragment.pendingActionView.setVisibility(View.GONE);
        if (planFragment.pendingStatus.equals("30")) {
            Toast.makeText(planFragment.getActivity(), "正在获取最新计划，请稍等", Toast.LENGTH_LONG).show();
        }
        new Thread(new ConfirmDownloadTask(this, operationType, phase, phase)).start();
    }

}
