/*
 * Home screen fragment. It shows the location, the current month, the chosen crop and stage, a
 * horizontal day strip and a to-do list for the picked day, plus tiles wired to weather, price,
 * medicine, record, calendar and add-plan listeners. onCreateView loads preferences and the
 * inflater, then bindViews wires the views, the crop and stage dialog and the click listeners.
 * onResume refreshes the labels and rebuilds the dialog lists. Package-visible fields are read and
 * written directly by the listener classes, and DayPlanLoader fills the day panel when showDayPlan
 * is called.
 */
package com.cytetor.solremex.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytetor.solremex.DetailActivity;
import com.cytetor.solremex.MedicineActivity;
import com.cytetor.solremex.PriceActivity;
import com.cytetor.solremex.R;
import com.cytetor.solremex.WeatherActivity;
import com.cytetor.solremex.utils.LoadingDialog;
import com.cytetor.solremex.utils.SqliteHelper;
import com.cytetor.solremex.widget.CalendarAdapter;
import com.cytetor.solremex.widget.DayHorizonListView;
import com.solremex.bean.FarmDetail;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class MainFragment extends Fragment {

    TextView todoTitleView;

    TextView dateLabel;

    TextView periodView;

    TextView latestIllnessView;

    TextView latestPriceView;

    TextView stageView;

    private ImageView calendarImageView;

    private DayHorizonListView dayListView;

    // 所有的农事种植列表
    ArrayList<View> cropViews;

    /**
     * Holds the rows of the chaqi column in cropDialog, in query order, and each row's index goes
     * to its PeriodSelectListener.
     */
    ArrayList<View> chaqiViews;

    /**
     * DayPlanLoader empties this container and refills it with one row per task for the shown day.
     */
    LinearLayout todoLayout;

    RelativeLayout mainLayout;

    private LinearLayout medicineLayout;

    // 季节动态和最新价格
    private LinearLayout priceLayout;

    String cropLabel;

    String stageLabel;

    // 作物段选择对话框
    Dialog cropDialog;

    private TextView cancelButton, confirmButton;

    private TextView locationView;

    LayoutInflater inflater;

    /**
     * Preferences file named by R.string.sharedPref. Keys read here include crop, chaqi, city,
     * district, jhGkId and the download-state flags.
     */
    SharedPreferences prefs;

    SharedPreferences.Editor prefsEditor;

    private String city;

    private String district;

    private View cropDialogView;

    private LinearLayout evenCropsLayout, oddCropsLayout;

    private LinearLayout evenChaqiLayout, oddChaqiLayout;

    // 本地数据是否已下载
    boolean dataReady = false;

    /**
     * File names, without folder, of detail pictures not yet stored locally, rebuilt on each
     * downloadMissingPictures call.
     */
    private ArrayList<String> missingPictures;

    /**
     * The pending fields carry the plan chosen in PlanActionListener across the DatePickerDialog,
     * whose listener receives only the date.
     */
    int pendingPlanId = 0;

    int pendingJhgkId = 0;

    String pendingStatus;

    TextView pendingDateView;

    TextView pendingActionView;

    private View rootView;

    /**
     * The handler is built with the fragment, so it is bound to the Looper of the thread
     * constructing the fragment.
     */
    Handler handler = new PlanFetchHandler(this);

    // 格式化时间戳和时间数据。
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Set once when the fragment is created; PlanActionListener opens the date picker on its day.
     */
    Calendar calendar = Calendar.getInstance(Locale.getDefault());

    private Marker listener;

    DatePickerDialog.OnDateSetListener dateSetListener = new PlanDateSetListener(this);

    /**
     * Opens DetailActivity with the shown period text and the given detail id as extras.
     */
    void openDetail(long id) {
        Intent intent = new Intent(getActivity(), DetailActivity.class);
        intent.putExtra("period", periodView.getText().toString());
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * Finds which pictures of the given details are missing for the crop and starts one download
     * for all of them. The crop's internal_code, read from nsl_nzw, names the local picture store.
     */
    void downloadMissingPictures(int nzwId, List<FarmDetail> list) {
        missingPictures = new ArrayList<>();
        String dirname = null;
        SqliteHelper helper = new SqliteHelper(getActivity());
        // A crop id with no nsl_nzw row leaves the cursor without a row, and getString then fails.
        Cursor inCursor = helper.query("select internal_code from nsl_nzw where id="
                + nzwId);
        inCursor.moveToFirst();
        String nzwInCode = inCursor.getString(0);
        inCursor.close();
        helper.close();
        for (FarmDetail detail : list) {
            String pic1 = detail.getPic1();
            if (pic1 != null && !pic1.equals("")) {
                // Each path must have the form folder/file, since part 1 of the split is read.
                // dirname ends up as the folder of the last non-empty path, and every missing file
                // is fetched from it, so a/b.jpg adds b.jpg under folder a.
                dirname = pic1.split("/")[0];
                if (LoadingDialog.getInstance().hasPicture(nzwInCode, pic1) == false) {
                    missingPictures.add(pic1.split("/")[1]);
                }
            }
            String pic2 = detail.getPic2();
            if (pic2 != null && !pic2.equals("")) {
                dirname = pic2.split("/")[0];
                if (LoadingDialog.getInstance().hasPicture(nzwInCode, pic2) == false) {
                    missingPictures.add(pic2.split("/")[1]);
                }
            }
            String pic3 = detail.getPic3();
            if (pic3 != null && !pic3.equals("")) {
                dirname = pic3.split("/")[0];
                if (LoadingDialog.getInstance().hasPicture(nzwInCode, pic3) == false) {
                    missingPictures.add(pic3.split("/")[1]);
                }
            }
        }
        // 下载缺少的图片
        if (missingPictures.size() > 0) {
            // 只有一张缺失图片时置位标记
            if (missingPictures.size() == 1) {
                // Set only for exactly one missing picture; nothing here clears it again.
                LoadingDialog.singlePicture = true;
            }
            // Runs only when at least one picture is missing, so an empty list starts no download.
            LoadingDialog.getInstance().downloadPictures(getActivity(), nzwInCode, dirname, missingPictures);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // The passed inflater is used only for the root view; the field set next serves bindViews.
        rootView = inflater.inflate(R.layout.fragment_main, container, false);
        // prefs and inflater must be set before bindViews, which reads both for the crop dialog
        // and the labels.
        this.inflater = LayoutInflater.from(getActivity());
        prefs = getActivity().getSharedPreferences(
                getActivity().getString(R.string.sharedPref), Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // While zwlbDownState is false, ZwlbDownStateTask runs on its own thread, and views are
        // bound at once without waiting for it.
        dataReady = prefs.getBoolean("zwlbDownState",
                false);
        if (dataReady == false) {
            new Thread(new ZwlbDownStateTask(this)).start();
        }
        todoLayout = (LinearLayout) rootView.findViewById(R.id.todoLinearLayout);
        bindViews(rootView);
        return rootView;
    }

    /**
     * Posting to the day list runs the loader on the UI thread after any pending layout pass,
     * which it needs because it changes views.
     */
    void showDayPlan(final RelativeLayout layout) {
        dayListView.post(new DayPlanLoader(this, layout));
    }

    private void bindViews(View view) {
        todoTitleView = (TextView) view.findViewById(R.id.mainToDoTextView1);
        locationView = (TextView) view.findViewById(R.id.position);
        dateLabel = (TextView) view.findViewById(R.id.mainDateTextView);
        periodView = (TextView) view.findViewById(R.id.mainToDoTextView2);
        latestIllnessView = (TextView) view.findViewById(R.id.latestIll);
        latestPriceView = (TextView) view.findViewById(R.id.latestPrise);
        dayListView = (DayHorizonListView) view
                .findViewById(R.id.dayHorizontalListView);
        // The day strip is built around today, converted by LoadingDialog.toCalendar.
        CalendarAdapter adapter = new CalendarAdapter(getActivity(),
                LoadingDialog.getInstance().toCalendar(new Date()));
        dayListView.setAdapter(adapter);
        // LayoutLoadListener is told when the strip's day layouts are ready.
        dayListView.setOnLayoutLoadListener(new LayoutLoadListener(this));
        stageView = (TextView) view.findViewById(R.id.mainJieduanTextView);
        medicineLayout = (LinearLayout) view.findViewById(R.id.medicine);
        priceLayout = (LinearLayout) view.findViewById(R.id.price);
        // The crop dialog view is inflated once here and reused for every showing of cropDialog.
        cropDialogView = inflater
                .inflate(R.layout.dialog_crops, null);

        // 作物按奇偶位置分两列
        evenCropsLayout = (LinearLayout) cropDialogView
                .findViewById(R.id.addEven);
        oddCropsLayout = (LinearLayout) cropDialogView.findViewById(R.id.addOdd);

        // 茬期按奇偶位置分两列
        evenChaqiLayout = (LinearLayout) cropDialogView
                .findViewById(R.id.addEven2);
        oddChaqiLayout = (LinearLayout) cropDialogView.findViewById(R.id.addOdd2);
        cancelButton = (TextView) cropDialogView
                .findViewById(R.id.dialogCancle);
        confirmButton = (TextView) cropDialogView
                .findViewById(R.id.dialogConfirm);
        cropViews = new ArrayList<View>();
        chaqiViews = new ArrayList<View>();
        // Fills both dialog columns before the dialog gets its content, so the first showing
        // already lists the crops.
        loadCropLists();
        cropDialog = new Dialog(getActivity(), R.style.Dialog);
        cropDialog.setCanceledOnTouchOutside(true);
        cropDialog.setContentView(cropDialogView);
        cancelButton.setOnClickListener(new DialogCancelListener(this));
        confirmButton.setOnClickListener(new DialogConfirmListener(this));

        // The stage label is written only when both crop and chaqi are stored, so the layout
        // default stays otherwise.
        if (!prefs.getString("crop", "").isEmpty()
                && !prefs.getString("chaqi", "").isEmpty()) {
            stageView.setText(prefs.getString("crop", "") + "-"
                    + prefs.getString("chaqi", ""));
        }

        stageView.setOnClickListener(new DialogShowListener(this));
        latestIllnessView.setText(prefs.getString("crop", "")
                + getString(R.string.recent_illness));

        calendarImageView = (ImageView) view
                .findViewById(R.id.mainCalendarImageView);
        // Reads the same preferences file again; prefsEditor still belongs to the instance
        // obtained in onCreateView.
        prefs = getActivity().getSharedPreferences(
                getString(R.string.sharedPref), Context.MODE_PRIVATE);
        city = prefs.getString("city", "");
        district = prefs.getString("district", "");
        locationView.setText(city + district);

        // 获取屏幕宽度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // Half the screen width in pixels, so on a 1080-pixel screen the label is 540 pixels wide.
        stageView.setWidth(width / 2);

        // The month label uses a GMT+8 calendar. MONTH is zero-based, so the value 2 becomes 3 and
        // shows as 3月, without padding.
        Calendar calendar = Calendar.getInstance();
        TimeZone tz = TimeZone.getTimeZone("GMT+8:00");
        calendar.setTimeZone(tz);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        int week = calendar.get(Calendar.DAY_OF_WEEK);

        dateLabel.setText(year + "年" + month + "月");

        medicineLayout.setOnClickListener(new IllnessClickListener(this));

        LinearLayout weatherLayout = (LinearLayout) view.findViewById(R.id.weather);
        // One TileClickListener class serves both tiles and is told which activity to open.
        weatherLayout.setOnClickListener(new TileClickListener(this, WeatherActivity.class));
        priceLayout.setOnClickListener(new TileClickListener(this, PriceActivity.class));
        ImageView addplan = (ImageView) view.findViewById(R.id.addplan);
        addplan.setOnClickListener(new OpenPlanClickListener(this));

        // 跳转到我的记录
        LinearLayout myrecord = (LinearLayout) view.findViewById(R.id.myrecord);
        myrecord.setOnClickListener(new MyRecordListener(this));

        calendarImageView.setOnClickListener(new CalendarListener(this));
    }

    /**
     * Opens MedicineActivity with the stored crop name, the shown period text and the given crop
     * id.
     */
    void openMedicine(int nzwId) {
        Intent intent = new Intent(getActivity(), MedicineActivity.class);
        intent.putExtra("crop", prefs.getString("crop", ""));
        intent.putExtra("stage", periodView.getText().toString());
        intent.putExtra("cropId", nzwId);
        startActivity(intent);
    }

    /**
     * Rebuilds both columns of the crop and stage dialog from plans whose nsl_jhgk status is 2. It
     * does nothing beyond clearing the columns until zwlbDownState is set.
     */
    private void loadCropLists() {
        evenCropsLayout.removeAllViews();
        oddCropsLayout.removeAllViews();
        evenChaqiLayout.removeAllViews();
        oddChaqiLayout.removeAllViews();
        dataReady = prefs.getBoolean("zwlbDownState",
                false);
        if (dataReady) {
            SqliteHelper helper = new SqliteHelper(getActivity());
            // Yields the distinct crop names reached from active plans through nsl_zzjh and
            // nsl_zwjh to nsl_nzw.
            String queryCropList = "select distinct d.name from nsl_jhgk a,nsl_zzjh b,nsl_zwjh c,nsl_nzw d where a.status=2 and a.id=b.jhgk_id and b.zwjh_id=c.id and c.nzw_id=d.id";
            Cursor cropListCursor = helper.query(queryCropList);
            if (cropListCursor != null && cropListCursor.getCount() > 0) {
                for (int i = 0; i < cropListCursor.getCount(); i++) {
                    cropListCursor.moveToNext();
                    View view = inflater.inflate(R.layout.dialogcrops_item,
                            null);
                    TextView text = (TextView) view
                            .findViewById(R.id.agentNameTextView);
                    text.setText(cropListCursor.getString(0));
                    // Rows alternate between the two columns: rows 0 and 2 go to the even column
                    // and row 1 to the odd one.
                    if (i % 2 == 0) {
                        evenCropsLayout.addView(view);
                    } else {
                        oddCropsLayout.addView(view);
                    }
                    cropViews.add(view);
                }
            }
            if (cropListCursor != null) {
                cropListCursor.close();
            }

            // Yields the distinct stubble-period names of active plans, laid out the same
            // two-column way.
            String queryStateList = "select distinct b.name from nsl_jhgk a,nsl_chaqi b where a.status=2 and a.stubble=b.id";
            Cursor stateListCursor = helper.query(queryStateList);
            if (stateListCursor != null && stateListCursor.getCount() > 0) {
                for (int i = 0; i < stateListCursor.getCount(); i++) {
                    stateListCursor.moveToNext();
                    View view = inflater.inflate(R.layout.dialogcrops_item,
                            null);
                    TextView text = (TextView) view
                            .findViewById(R.id.agentNameTextView);
                    text.setText(stateListCursor.getString(0));
                    if (i % 2 == 0) {
                        evenChaqiLayout.addView(view);
                    } else {
                        oddChaqiLayout.addView(view);
                    }
                    chaqiViews.add(view);
                }
            }
            if (stateListCursor != null) {
                stateListCursor.close();
            }
            helper.close();
            // Listeners are attached after both cursors are closed, and each one gets its row's
            // index in the list.
            for (int i = 0; i < cropViews.size(); i++) {
                LinearLayout layout = (LinearLayout) cropViews.get(i);
                layout.setOnClickListener(new CropSelectListener(this, layout, i));
            }

            for (int i = 0; i < chaqiViews.size(); i++) {
                LinearLayout layout = (LinearLayout) chaqiViews.get(i);
                layout.setOnClickListener(new PeriodSelectListener(this, layout, i));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        stageView.setText(prefs.getString("crop", "") + "-"
                + prefs.getString("chaqi", ""));
        latestIllnessView.setText(prefs.getString("crop", "")
                + getString(R.string.recent_illness));
        latestPriceView.setText(prefs.getString("crop", "")
                + getString(R.string.recent_price));

        // Positions the day strip using the index two before LoadingDialog.todayPosition.
        dayListView.setSelection(LoadingDialog.todayPosition - 2);
        // The dialog lists are rebuilt on each resume, so plans changed elsewhere show up in them.
        loadCropLists();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
