/*
 * Confirms a plan delete. It sets the local nsl_jhgk row to status '4', closes the dialog, shows a
 * toast, tells the server on a background thread and rebuilds the order list.
 */
package com.cytetor.solremex.fragment;

import android.view.View;
import android.widget.Toast;

import com.cytetor.solremex.utils.SqliteHelper;

class DeletePlanListener implements View.OnClickListener {

    final ConfirmDialogListener parent;

    DeletePlanListener(ConfirmDialogListener confirmDialogListener) {
        this.parent = confirmDialogListener;
    }

    @Override
    public void onClick(View v) {
        String sql = "update nsl_jhgk set status='4' where id=" + parent.planId;
        SqliteHelper helper = new SqliteHelper(parent.fragment.getActivity());
        helper.execSql(sql);
        helper.close();
        parent.fragment.planDialog.dismiss();
        Toast.makeText(parent.fragment.getActivity(), "该计划已被删除", Toast.LENGTH_LONG).show();
        // The remote call runs off the UI thread; the list below is reloaded from the local update
        // without waiting for it.
        new Thread(new DeletePlanTask(this)).start();

        parent.fragment.orderListLayout.removeAllViews();
        // 刷新计划列表
        parent.fragment.loadPlans();
    }
}
