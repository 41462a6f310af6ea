/*
 * Applies the crop and stubble picked in the dialog. When both labels are set, it updates the
 * header texts, looks up the crop id, the stubble id and a matching plan id in SQLite, and saves
 * them with the labels into the fragment's preferences. It then redraws the day plan. Each missing
 * label gets its own toast, and the dialog is closed in every case.
 */
package com.cytetor.solremex.fragment;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.Toast;

import com.cytetor.solremex.R;
import com.cytetor.solremex.utils.SqliteHelper;

class DialogConfirmListener implements View.OnClickListener {

    MainFragment planFragment;

    DialogConfirmListener(MainFragment planFragment) {
        this.planFragment = planFragment;
    }

    @Override
    public void onClick(View view) {
        // Both checks run, so with neither label chosen two toasts are shown one after the other.
        if (planFragment.cropLabel == null) {
            Toast.makeText(planFragment.getActivity(), "请选择作物", Toast.LENGTH_LONG).show();
        }
        if (planFragment.stageLabel == null) {
            Toast.makeText(planFragment.getActivity(), "请选择茬期", Toast.LENGTH_LONG).show();
        }
        if (planFragment.cropLabel != null && planFragment.stageLabel != null) {
            planFragment.stageView.setText(planFragment.cropLabel + "-" + planFragment.stageLabel);
            planFragment.latestIllnessView.setText(planFragment.cropLabel + planFragment.getString(R.string.recent_illness));
            planFragment.latestPriceView.setText(planFragment.cropLabel +planFragment.getString(R.string.recent_price));
            SqliteHelper helper = new SqliteHelper(planFragment.getContext());
            // sqlEscapeString quotes the label, so a name that holds an apostrophe still forms a
            // valid SQL literal.
            String sql = "select id from nsl_nzw where name=" + DatabaseUtils.sqlEscapeString(planFragment.cropLabel);
            Cursor cropCursor = helper.query(sql);
            cropCursor.moveToNext();
            int nzwId = cropCursor.getInt(0);
            cropCursor.close();
            sql = "select id from nsl_chaqi where name=" + DatabaseUtils.sqlEscapeString(planFragment.stageLabel);
            Cursor chaqiCursor = helper.query(sql);
            chaqiCursor.moveToNext();
            // Find the active plan (status 2) for the chosen crop and stubble
            sql = "select c.id from nsl_zwjh a,nsl_zzjh b,nsl_jhgk c where " +
                    "" + "a.nzw_id=" + nzwId + " and a.id=b.zwjh_id and b.jhgk_id=c.id and " +
                    "c.status=2 and c.stubble=" +
                    chaqiCursor.getInt(0);
            chaqiCursor.close();
            Cursor cursor = helper.query(sql);
            // With no matching plan, jhGkId is stored as 0 instead of keeping the value saved for
            // an earlier crop.
            if (cursor.moveToNext()) {
                planFragment.prefsEditor.putInt("jhGkId", cursor.getInt(0));
            } else {
                planFragment.prefsEditor.putInt("jhGkId", 0);
            }
            cursor.close();
            helper.close();
            planFragment.prefsEditor.putString("crop", planFragment.cropLabel);
            planFragment.prefsEditor.putString("chaqi", planFragment.stageLabel);
            planFragment.prefsEditor.putString("cropId", "" + nzwId);
            // commit writes the edits synchronously before the day plan is redrawn on the next
            // line.
            planFragment.prefsEditor.commit();
            planFragment.showDayPlan(planFragment.mainLayout);
        }
        planFragment.cropDialog.cancel();
    }

}
