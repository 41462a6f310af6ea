/*
 * Lists the user's plans from the local SQLite tables, one inflated row per plan, each with its
 * own delete button. onCreateView inflates the root layout and calls loadPlans, which needs
 * rootView already set. For each plan, loadPlans reads the status, builds a period label through
 * PlanQueryHelper for today's date, and looks up the crop and stubble names with two more queries.
 * It then fills the seedling and planting fields. The host activity must implement PlanCallback,
 * which onAttach checks.
 */
package com.cytetor.solremex.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytetor.solremex.R;
import com.cytetor.solremex.utils.PlanQueryHelper;
import com.cytetor.solremex.utils.SqliteHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class OrderFragment extends android.support.v4.app.Fragment {
    /**
     * Argument keys that onCreate reads into param1 and param2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String param1;
    private String param2;

    private View rootView;
    LinearLayout orderListLayout;
    private LayoutInflater inflater;

    /**
     * Host activity cast in onAttach; it is null again after onDetach.
     */
    private PlanCallback listener;

    View planDialogView;

    //日期格式化
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Built fresh on each loadPlans call with dialog_plan as its content.
     */
    Dialog planDialog;

    public OrderFragment() {
        // Required empty public constructor
    }

    /**
     * Appends one row per non-cancelled plan to orderListLayout, closing every cursor and the
     * helper before returning.
     */
    final void loadPlans(){
        orderListLayout = (LinearLayout)rootView.findViewById(R.id.orderListLinearLayout);
        inflater = LayoutInflater.from(getActivity());
        inflater.inflate(R.layout.dialog_crops, null);
        planDialogView = inflater.inflate(R.layout.dialog_plan, null);
        planDialog = new Dialog(getActivity(), R.style.Dialog);
        planDialog.setContentView(planDialogView);
        final SqliteHelper sqliteHelper = new SqliteHelper(getActivity());
        // 当前用户所拥有的种植计划列表
        Cursor cursor = sqliteHelper.query("select * from nsl_jhgk where status<>4 or status is null");
        // The query also keeps plans whose status is null, because status<>4 alone is not true for
        // a null status in SQL.
        if (cursor != null && cursor.getCount() > 0){
            while (cursor.moveToNext()){
                View view = inflater.inflate(R.layout.plan_item, null);
                TextView cropText = (TextView)view.findViewById(R.id.orderTopTV1),
                        stubbleText = (TextView)view.findViewById(R.id.orderTopTV2),
                        statusText = (TextView)view.findViewById(R.id.orderContentTV1),
                        seedText = (TextView)view.findViewById(R.id.orderContentTV3),
                        plantTimeText = (TextView)view.findViewById(R.id.orderContentTV4);
                Button deleteButton = (Button)view.findViewById(R.id.orderContentDeleteButton);
                boolean isContinue = false;
                // The status is read as text, so the switch compares against "1" to "4"; any other
                // value, or null, shows the bare label.
                String status = cursor.getString(cursor.getColumnIndex("status"));
                if (status != null){
                    switch (status){
                        case "1":
                            statusText.setText("计划状态：未开始");
                            break;
                        case "2":
                            statusText.setText("计划状态：进行中");
                            break;
                        case "3":
                            statusText.setText("计划状态：已结束");
                            break;
                        case "4":
                            statusText.setText("计划状态：取消");
                            isContinue = true;
                            break;
                        default:
                            statusText.setText("计划状态：");
                            break;
                    }
                }else {
                    statusText.setText("计划状态：");
                }
                // A status-4 row is dropped here, after its view was inflated but before it is
                // added.
                if (isContinue) continue;
                // 计划记录的id
                int planId = cursor.getInt(cursor.getColumnIndex("id"));
                // 计算种植时间
                Calendar calendar = Calendar.getInstance(Locale.getDefault());
                // The PlanQueryHelper gets the current day formatted as yyyy-MM-dd.
                String dateString = dateFormat.format(calendar.getTime());
                PlanQueryHelper planQueryHelper = new PlanQueryHelper(getActivity(), dateString);
                String seedPeriod = planQueryHelper.getSeedlingPeriod(planId);
                // Keeps the text before the first parenthesis, so "X(Y)" becomes "X" and text
                // without one is kept whole. seedPeriod must not be null here.
                String period = seedPeriod.split("\\(")[0];
                stubbleText.setText(period);
                // 查询种植计划所使用的农作物
                Cursor nzwCursor = sqliteHelper.query("select c.name from nsl_zzjh a,nsl_zwjh b,nsl_nzw c where a" +
                        ".jhgk_id=" + planId +" and a.zwjh_id=b.id and b.nzw_id=c.id");
                // The name stays "" when no row matches, and only the first row is used.
                String cropName = "";
                if (nzwCursor != null && nzwCursor.getCount() > 0){
                    nzwCursor.moveToNext();
                    cropName = nzwCursor.getString(0);
                }
                if (nzwCursor != null) nzwCursor.close();
                // 查找茬期
                nzwCursor = sqliteHelper.query("select b.name from nsl_jhgk a,nsl_chaqi b where a" +
                        ".stubble=b.id and a.id=" + planId);
                // Same rule as the crop name: "" when nothing matches, otherwise the first row.
                String stubbleName = "";
                if (nzwCursor != null && nzwCursor.getCount() > 0){
                    nzwCursor.moveToNext();
                    stubbleName = nzwCursor.getString(0);
                }
                if (nzwCursor != null) nzwCursor.close();
                // For crop "A" and stubble "B" this shows "A-B"; with neither found it shows "-".
                cropText.setText(cropName+"-"+stubbleName);
                // 获取下自动创建计划时用户选择的时间，如果没值表示选择了否
                String schSeedTime = cursor.getString(cursor.getColumnIndex("sch_seed_time"));
                if (schSeedTime == null){
                    seedText.setText("是否育苗：否");
                }else seedText.setText("是否育苗：是");
                // 获取自动创建计划时的定植时间
                String schPlantTime = cursor.getString(cursor.getColumnIndex("sch_plant_time"));
                // Keeps the part before the first space, so "A B" becomes "A". A null
                // sch_plant_time shows the bare label.
                plantTimeText.setText("定植时间："+(schPlantTime == null ? "" : schPlantTime.split("\\ ")[0]));
                // Each row's delete listener carries that row's plan id.
                deleteButton.setOnClickListener(new ConfirmDialogListener(this, planId));
                orderListLayout.addView(view);
            }
        }
        // The outer cursor and the helper are closed only after every row has been built, since
        // the inner queries share the helper.
        if (cursor != null) cursor.close();
        sqliteHelper.close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_order, container, false);

        // rootView has to be assigned first, because loadPlans finds the list layout inside it.
        loadPlans();

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement PlanCallback fails at attach time with a
            // ClassCastException, not on first use.
            listener = (PlanCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // param1 and param2 stay null when getArguments() returns null.
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Drops the host reference that was set in onAttach(Activity).
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
