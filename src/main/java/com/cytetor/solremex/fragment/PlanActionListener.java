/*
 * Click handler for the action button of one pending task in today's list. The task's level1
 * status picks the path: status 10 completes the plan at once in the local tables, while statuses
 * 20, 25 and 30 ask for a date first. Any other status makes the click do nothing.
 */
package com.cytetor.solremex.fragment;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.cytetor.solremex.utils.SqliteHelper;

import java.util.Calendar;

class PlanActionListener implements View.OnClickListener {

    /**
     * parent supplies the fragment and the clicked day's layout, whose tag holds the shown date.
     */
    final DayPlanLoader parent;

    final String status;

    final int planId;

    final int jhgkId;

    final TextView actionButton;

    final TextView dateView;

    PlanActionListener(DayPlanLoader parent, String status, int planId, int jhgkId, TextView actionButton, TextView dateView) {
        this.parent = parent;
        this.status = status;
        this.planId = planId;
        this.jhgkId = jhgkId;
        this.actionButton = actionButton;
        this.dateView = dateView;
    }

    @Override
    public void onClick(View v) {
        // Level "10" completes at once: confirm_time is set to today's local date, a
        // nsl_level10_record row is added, the button is hidden and the clicked day is shown.
        if (status.equals("10")) {
            SqliteHelper helper = new SqliteHelper(parent.fragment.getActivity());
            helper.execSql("update nsl_zzjh set confirm_time=Date('now','localtime') where zwjh_id=" + planId + " and jhgk_id=" + jhgkId);
            helper.execSql("insert into nsl_level10_record values(" + planId + "," + jhgkId + ",Date('now','localtime'))");
            helper.close();
            actionButton.setVisibility(View.GONE);
            dateView.setText(parent.fragment.dateFormat
                    .format(parent.dayLayout.getTag()));
        }
        // DatePickerDialog's listener gets only the chosen date, so the plan ids, the status and
        // both views wait on the fragment, and a later click overwrites them. The picker opens on
        // the day held in fragment.calendar, with the zero-based month that Calendar gives.
        if (status.equals("20") || status.equals("25") || status.equals("30")) {
            // 申明全局变量，待时间选择结束后使用
            parent.fragment.pendingStatus = status;
            parent.fragment.pendingPlanId = planId;
            parent.fragment.pendingJhgkId = jhgkId;
            parent.fragment.pendingDateView = dateView;
            parent.fragment.pendingActionView = actionButton;
            new DatePickerDialog(parent.fragment.getActivity(),
                    parent.fragment.dateSetListener,
                    parent.fragment.calendar.get(Calendar.YEAR),
                    parent.fragment.calendar.get(Calendar.MONTH),
                    parent.fragment.calendar.get(Calendar.DAY_OF_MONTH)).show();
        }
    }
}
