/*
 * Android screen for filling in a planting plan. onCreate sets the layout and calls initViews.
 * initViews opens the shared preferences, binds the activity controls and builds the batch dialog
 * from its own inflated view. That dialog holds the planting date, the seed yes/no choice with its
 * seed date, and two columns of crop names read from the local nsl_chaqi table. Clicks on the plan
 * type, seed option and date fields come back through onClick, which updates planType, seedChoice
 * and the "isSeed" preference. The two calendar screens return their dates through
 * onActivityResult, and the crop name arrives the same way. Submitting, opening menus and
 * downloading are handed to separate listener and task classes, which get this activity so they
 * can reach its fields.
 */
package com.cytetor.solremex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytetor.solremex.utils.SqliteHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PlantplanActivity extends BaseActivity implements View.OnClickListener {

    private Button confirmBtn;
    private ImageView backImg;
    TextView batchTv;
    TextView dateTv;
    TextView judgeTv;
    private EditText numEdit;
    private LinearLayout warmLayout;
    private LinearLayout commonLayout;
    private ImageView warmImg;
    private ImageView commonImg;
    /**
     * Stays 0 until one of the two plan options is tapped; 1 means the warm-spring plan and 2 the
     * common plan.
     */
    private int planType;
    TextView yearPlanTv;
    TextView cropsTv;

    private View dialogView;
    EditText timeEdit;
    private ImageView calendarImg;
    private ImageView seedCalendarImg;

    // 选择菜单
    PopupWindow popupWindow;
    private RelativeLayout batchLayout;

    private LayoutInflater inflater;
    private LinearLayout evenLayout;
    private LinearLayout oddLayout;

    /**
     * One inflated row per crop name, kept in cursor order; a row's index here is the index its
     * ChaqiOptionClickListener receives.
     */
    ArrayList <View> cropViews;
    private TextView dialogCancelTv;
    private TextView dialogConfirmTv;
    private LinearLayout yesLayout;
    private TextView yesTv;
    private ImageView yesImg;
    private LinearLayout noLayout;
    private TextView noTv;
    private ImageView noImg;
    private LinearLayout seedTimeLayout;  // 是否种子决定种子播种时间是否显示
    EditText seedTimeEdit;
    Dialog dateDialog;

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * This flag holds two things in turn: initViews stores chaqiDownState in it, then onCreate
     * overwrites it with zwlbDownState.
     */
    boolean downloaded = false;

    DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * 1 after "yes", 2 after "no", and 0 before either is tapped.
     */
    int seedChoice;

    @Override
    public void onClick(View v){
        // Only views that registered this activity as their listener arrive here: the back image,
        // the two plan-type layouts, and the dialog's yes/no layouts, date fields and calendar
        // icons.
        switch(v.getId()){

            case R.id.back:
                PlantplanActivity.this.finish();  // 返回

            case R.id.yes:
            case R.id.no:
                selectSeedOption(v.getId());
                break;

            case R.id.warm:
            case R.id.common:
                selectPlanType(v.getId());
                break;

            case R.id.time:
            case R.id.imgCalander:
                // Request code 1 marks the planting date, so onActivityResult writes the returned
                // date into timeEdit.
                Intent intent = new Intent(this, SelectCalendarActivity.class);
                startActivityForResult(intent, 1);
                break;

            case R.id.seedTimeEditText:
            case R.id.imgCalanderSeed:
                // Request code 2 sends the returned date to seedTimeEdit instead of timeEdit.
                Intent  intent2 = new Intent(this, SelectCalendarActivity.class);
                startActivityForResult(intent2,2);
                break;

            default:
                break;

        }
    }

    /**
     * 选择种植计划类型（暖春型or普通型）
     * @param optionId
     */
    private void selectPlanType(int optionId){

        // The two images work as a radio pair: each branch checks one image and unchecks the
        // other.
        switch(optionId){
            case R.id.warm://暖春
                warmImg.setImageResource(R.mipmap.check);
                commonImg.setImageResource(R.mipmap.not_check);
                planType = 1;
                break;
            case R.id.common:
                warmImg.setImageResource(R.mipmap.not_check);
                commonImg.setImageResource(R.mipmap.check);
                planType = 2;
                break;
            default:
                break;
        }
    }

    private void selectSeedOption(int optionId){

        switch (optionId){

            case R.id.yes:
                yesImg.setImageResource(R.mipmap.check);
                noImg.setImageResource(R.mipmap.not_check);
                yesTv.setTextColor(getResources().getColor(R.color.bg_background));
                noTv.setTextColor(getResources().getColor(R.color.plan_textcolor));
                // The choice is stored as the string "1" or "0", not as a boolean, so readers must
                // fetch it with getString; commit writes it synchronously before the method
                // returns.
                prefsEditor.putString("isSeed", "1");
                prefsEditor.commit();
                seedChoice = 1;
                // The seed-date row is shown only for "yes"; GONE on "no" also removes the space
                // the row takes up.
                seedTimeLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.no:
                yesImg.setImageResource(R.mipmap.not_check);
                noImg.setImageResource(R.mipmap.check);
                noTv.setTextColor(getResources().getColor(R.color.bg_background));
                yesTv.setTextColor(getResources().getColor(R.color.plan_textcolor));
                prefsEditor.putString("isSeed", "0");
                prefsEditor.commit();
                seedChoice = 2;
                seedTimeLayout.setVisibility(View.GONE);
                break;
            default:
                break;

        }
    }

    /**
     * 初始化控件
     */
    private void initViews(){

        // prefs must be assigned first, because the crop-loading step below and onCreate both read
        // flags from it.
        prefs = getApplication().getSharedPreferences(getApplication().getString(R.string.sharedPref), Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        inflater = LayoutInflater.from(this);
        confirmBtn = (Button) findViewById(R.id.confirm);
        //返回
        backImg = (ImageView) findViewById(R.id.back);
        backImg.setOnClickListener(this);
        batchTv = (TextView)findViewById(R.id.batchTv);
        dateTv = (TextView) findViewById(R.id.date);
        judgeTv = (TextView)findViewById(R.id.judge);
        numEdit = (EditText)findViewById(R.id.num);

        // 种植计划类型
        warmLayout = (LinearLayout)findViewById(R.id.warm);
        warmLayout.setOnClickListener(this);
        warmImg = (ImageView)findViewById(R.id.warmImg);
        commonLayout = (LinearLayout)findViewById(R.id.common);
        commonLayout.setOnClickListener(this);
        commonImg = (ImageView)findViewById(R.id.commonImg);

        yearPlanTv = (TextView)findViewById(R.id.year_plan);

        cropsTv = (TextView)findViewById(R.id.crops);   // 选择农作物分类
        cropsTv.setText("请选择农作物");

        // The dialog layout is inflated once, with no parent, so every dialog control is looked up
        // on dialogView rather than through the activity's findViewById.
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_batch, null);

        timeEdit = (EditText)dialogView.findViewById(R.id.time); // 显示日期选择
        timeEdit.setOnClickListener(this);
        calendarImg = (ImageView)dialogView.findViewById(R.id.imgCalander);
        seedCalendarImg = (ImageView)dialogView.findViewById(R.id.imgCalanderSeed);
        calendarImg.setOnClickListener(this);
        seedCalendarImg.setOnClickListener(this);

        evenLayout = (LinearLayout)dialogView.findViewById(R.id.addEven3); // dialog中
        oddLayout = (LinearLayout)dialogView.findViewById(R.id.addOdd3);
        dialogCancelTv = (TextView) dialogView.findViewById(R.id.dialogCancle1);
        dialogConfirmTv = (TextView) dialogView.findViewById(R.id.dialogConfirm1);

        cropViews = new ArrayList<>();

        // Crop rows are built only when the chaqi data is flagged as downloaded; otherwise both
        // dialog columns stay empty and cropViews has no entries.
        downloaded = prefs.getBoolean("chaqiDownState", false);
        SqliteHelper dbHelper = new SqliteHelper(this);
        if (downloaded){
            String sql = "select name from nsl_chaqi";
            Cursor cursor = dbHelper.query(sql);
            int cursorCount = cursor.getCount();
            // Each loop pass calls moveToNext once, so the first pass moves the cursor from before
            // the first row onto row 0.
            for (int i = 0; i < cursorCount; i++){
                cursor.moveToNext();
                View cropLayout = inflater.inflate(R.layout.dialogcrops_item, null);
                TextView agentNameTv = (TextView) cropLayout.findViewById(R.id.agentNameTextView);
                agentNameTv.setText(cursor.getString(0));
                // Names alternate between the two columns: with five rows, indices 0, 2 and 4 go
                // to evenLayout and 1 and 3 go to oddLayout.
                if (i % 2 == 0){
                    evenLayout.addView(cropLayout);
                }
                else {
                    oddLayout.addView(cropLayout);
                }
                cropViews.add(cropLayout);
            }
            cursor.close();
        }
        // The helper is closed whether or not a query ran; the cursor is closed before it inside
        // the branch.
        dbHelper.close();

        for (int i = 0; i < cropViews.size(); i++){
            // The cast requires the root of dialogcrops_item to be a LinearLayout, or it throws
            // ClassCastException.
            LinearLayout layout = (LinearLayout)cropViews.get(i);
            layout.setOnClickListener(new ChaqiOptionClickListener(this, layout, i));
        }


        // The dialog wraps the same dialogView whose controls were bound above, so edits made in
        // it land in this activity's fields.
        dateDialog = new Dialog(this, R.style.Dialog);
        dateDialog.setContentView(dialogView);

        dialogCancelTv.setOnClickListener(new DialogCancelListener(this));
        dialogConfirmTv.setOnClickListener(new DialogConfirmListener(this));


        // 播种
        yesLayout = (LinearLayout)dialogView.findViewById(R.id.yes);
        yesLayout.setOnClickListener(this);
        yesTv = (TextView)dialogView.findViewById(R.id.yesTV);
        yesImg = (ImageView)dialogView.findViewById(R.id.yesImg);

        noLayout = (LinearLayout)dialogView.findViewById(R.id.no);
        noTv = (TextView)dialogView.findViewById(R.id.noTV);
        noLayout.setOnClickListener(this);
        noImg = (ImageView)dialogView.findViewById(R.id.noImg);

        seedTimeEdit = (EditText)dialogView.findViewById(R.id.seedTimeEditText);
        seedTimeEdit.setOnClickListener(this);

        // 批次菜单
        batchLayout = (RelativeLayout)findViewById(R.id.batch);
        // seedTimeLayout is looked up after the yes/no listeners are set; that works because
        // selectSeedOption reads it only when a click happens.
        seedTimeLayout = (LinearLayout)dialogView.findViewById(R.id.seedTime);


        // 添加农作物选择事件
        cropsTv.setOnClickListener(new OpenCropsListListener(this));

    }

    /**
     * 退出菜单
     */
    final void dismissPopup() {
        // popupWindow stays null until initmPopupWindowView first runs, so it is checked before
        // isShowing is called.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private List<String> getYearOptions(){
        List<String> years = new ArrayList<>();
        // The years are a fixed list, newest first, and are not derived from the current date.
        years.add("2016");
        years.add("2015");
        years.add("2014");

        return years;

    }

    // 初始化话操作菜单
    public void initmPopupWindowView(View v) {

        // # 获取自定义布局文件pop_layout的视图
        View customView = getLayoutInflater().inflate(R.layout.pop_layout, null,
                false);

        // # 创建PopupWindow实例,其中:屏幕宽度一半
        popupWindow = new PopupWindow(customView, screenWidth / 2,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // # 监听触屏事件
        customView.setOnTouchListener(new PlantplanPopupDismissListener(this));

        // # 监听菜单中控件的事件
        // 自定义布局中有一个ListView
        ListView lsvMore = (ListView) customView.findViewById(R.id.pop_list);

        // 设置数据适配器----此处简单的模拟数据
        List<String> dates = getYearOptions();
        // Each year string is placed in the R.id.tv view of a pop_year row, in list order.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.pop_year, R.id.tv, dates);
        lsvMore.setAdapter(adapter);

        // 设置ListView的按键及item点击事件
        lsvMore.setOnKeyListener(new PlantplanKeyListener(this));
        lsvMore.setOnItemClickListener(new PlantplanItemClickListener(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled picker leaves the fields as they were.
        switch (resultCode){
            case RESULT_OK:
                // 选择种植日期
                if (requestCode == 1){
                    // The "date" extra is written to the field as returned, with no parsing.
                    String date = data.getStringExtra("date");
                    timeEdit.setText(date);

                }

                if (requestCode == 2){
                    String seedDate = data.getStringExtra("date");
                    seedTimeEdit.setText(seedDate);

                }
                // 选农作物
                if (requestCode == 3){
                    // Request code 3 returns the chosen crop under "name", and that replaces the
                    // "请选择农作物" prompt text set in initViews.
                    String cropName = data.getStringExtra("name");
                    cropsTv.setText(cropName);
                }

                break;

            default:
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plantplan);

        // initViews has to run before the next line, because it is what assigns prefs.
        initViews();

        // While zwlbDownState is false, each creation of this screen starts a new background
        // thread running PlantplanDownloadTask.
        downloaded = prefs.getBoolean("zwlbDownState", false);
        if (!downloaded){
            new Thread(new PlantplanDownloadTask(this)).start();
        }
        // yearPlanTv 点击事件
        yearPlanTv.setOnClickListener(new PlantplanMenuClickListener(this));

        // 批次点击事件
        batchLayout.setOnClickListener(new PlantplanPopupClickListener(this));

        // 对确认按钮提交事件，点击
        confirmBtn.setOnClickListener(new PlantplanSubmitListener(this));

    }
}
