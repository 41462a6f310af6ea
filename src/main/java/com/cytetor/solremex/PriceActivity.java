/*
 * Market price screen. Five filter controls (produce, market, year, data period, month) all route
 * clicks to onClick. onClick either closes the open popup or builds a new one, filled by
 * getOptions according to the id of the clicked view. A horizontal list and a trend chart are fed
 * from two index-aligned arrays of date labels and prices. A choice made in a popup is handled by
 * PriceItemClickListener, which receives the view that opened the menu.
 */
package com.cytetor.solremex;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cytetor.solremex.widget.HorizontalListView;
import com.cytetor.solremex.widget.DayPriceAdapter;
import com.cytetor.solremex.widget.PricesTrendView;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情
 */
public class PriceActivity extends BaseActivity implements View.OnClickListener {
    private PercentRelativeLayout allProducesLayout;
    private PercentRelativeLayout marketLayout;
    TextView priceYearTv;
    /**
     * Filled from DisplayMetrics in onCreate; popups are made half this width.
     */
    private int displayWidth;// 屏幕的宽、高
    private int displayHeight;
    TextView priceMonthTv;
    PercentRelativeLayout priceMonthLayout;
    TextView dataChangeTv;
    TextView quarterTv;
    /**
     * dates and prices are parallel, with 13 entries each; onCreate loops over dates.length, so
     * prices must never be shorter.
     */
    private String[] dates = {"3/2", "3/3", "3/4", "3/5", "3/6", "3/7", "3/22",
            "3/9", "3/10", "3/11", "3/12", "3/23", "3/24"};
    private double[] prices = {8, 5.2,5.3, 4.9, 6.8, 4.7, 4.6, 4.5, 5.9, 4.3, 4.2, 4.1, 4.0};

    /**
     * Filled alongside values in onCreate, but only values is passed to the trend view there.
     */
    ArrayList<String> labels ;
    ArrayList<Double> values ;

    PricesTrendView trendView;

    /**
     * Records which filter opened the menu: 1 for year, 2 for month and 0 for the other three.
     */
    int popupType;

    private HorizontalListView dateList;
    /**
     * Options are chosen by the id of the clicked view; any other id returns an empty list.
     */
    private List<String> getOptions(int type){
        List<String> list = new ArrayList<>();
        switch (type){

            case R.id.relativeLayout_all_produces:
                list.add("全部品种");
                list.add("黄瓜");
                list.add("西红柿");
                list.add("");
                break;
            case R.id.relativeLayout_market:
                list.add("胡家庙市场");
                list.add("徐家庄市场");
                list.add("吉祥村市场");
                list.add("");
                break;
            case R.id.price_year:
                list.add("2016");
                list.add("2015");
                list.add("2014");
                break;
            case R.id.data_change:
                list.add(getResources().getString(R.string.year_data));
                list.add(getResources().getString(R.string.quarter_data));
                list.add(getResources().getString(R.string.month_data));
                break;
            case R.id.relativeLayout_price_month:
                // The month filter offers 12 entries only when the data-period label reads
                // month_data; with the year or quarter label it offers 4.
                if (dataChangeTv.getText().toString().equals(getResources().getString(R.string.month_data))){
                    list.add("1");
                    list.add("2");
                    list.add("3");
                    list.add("4");
                    list.add("5");
                    list.add("6");
                    list.add("7");
                    list.add("8");
                    list.add("9");
                    list.add("10");
                    list.add("11");
                    list.add("12");
                }
                else{
                    list.add("1");
                    list.add("2");
                    list.add("3");
                    list.add("4");
                }
                break;

            default:
                break;
        }
        return list;
    }

    // 选择菜单
    PopupWindow popupWindow;

    /**
     * 退出菜单
     */
    final void dismissPopup() {
        // popupWindow stays null until the first menu is built, hence the null check.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    // 初始化话操作菜单
    public void initmPopupWindowView(View v) {

        // # 获取自定义布局文件pop_layout的视图
        View customView = getLayoutInflater().inflate(R.layout.pop_layout, null,
                false);

        // # 创建PopupWindow实例,其中:屏幕宽度一半
        popupWindow = new PopupWindow(customView, displayWidth / 2,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // # 监听触屏事件
        customView.setOnTouchListener(new PricePopupDismissListener(this));

        // # 监听菜单中控件的事件
        // 自定义布局中有一个ListView
        ListView lsvMore = (ListView) customView.findViewById(R.id.pop_list);

        // 设置数据适配器----此处简单的模拟数据
        List<String> options = getOptions(v.getId());
        // The options depend on v's id, so one pop_layout serves all five filters.
        PopupListAdapter adapter = new PopupListAdapter(this, this, options);
        lsvMore.setAdapter(adapter);

        // 设置ListView的按键及item点击事件
        lsvMore.setOnKeyListener(new PriceBackKeyListener(this));
        // The item listener receives the clicked view v along with the activity.
        lsvMore.setOnItemClickListener(new PriceItemClickListener(this, v));

    }

    @Override
    public void onClick(View v) {

        switch(v.getId()){
            case R.id.relativeLayout_all_produces:
            case R.id.relativeLayout_market:
            case R.id.price_year:
            case R.id.data_change:
            case R.id.relativeLayout_price_month:
                // A click while a popup is showing only closes it, so tapping a filter twice opens
                // and then closes its menu.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                else{
                    if (v.getId() == R.id.price_year){
                        popupType = 1;
                    }
                    else if (v.getId() == R.id.relativeLayout_price_month){
                        popupType = 2;
                    }
                    else {
                        popupType = 0;
                    }
                    initmPopupWindowView(v);
                    // These settings are applied after construction, each time a menu opens.
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setFocusable(true);
                    if (v.getId() == R.id.data_change){
                        // The offset centers the popup under the label: with displayWidth 1080 and
                        // a label 200 wide, (540 − 200) * −1 / 2 gives −170, so the 540-wide
                        // popup's center lines up with the label's center.
                        popupWindow.showAsDropDown(v, (displayWidth/2 - dataChangeTv.getWidth()) * -1 / 2, 0);
                    }
                    else {
                        popupWindow.showAsDropDown(v, 0, 0);
                    }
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
        setContentView(R.layout.activity_price);

        // Screen size is read before any popup can be built, because initmPopupWindowView divides
        // displayWidth.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        displayWidth = dm.widthPixels;
        displayHeight = dm.heightPixels;

        allProducesLayout = (PercentRelativeLayout)findViewById(R.id.relativeLayout_all_produces);
        allProducesLayout.setOnClickListener(this);
        marketLayout = (PercentRelativeLayout)findViewById(R.id.relativeLayout_market);
        marketLayout.setOnClickListener(this);
        priceYearTv = (TextView)findViewById(R.id.price_year);
        priceYearTv.setOnClickListener(this);
        priceMonthTv = (TextView)findViewById(R.id.price_month);
        priceMonthLayout = (PercentRelativeLayout)findViewById(R.id.relativeLayout_price_month);
        priceMonthLayout.setOnClickListener(this);
        dataChangeTv = (TextView)findViewById(R.id.data_change);
        dataChangeTv.setOnClickListener(this);
        quarterTv = (TextView)findViewById(R.id.quarter);
        dateList = (HorizontalListView)findViewById(R.id.horizontallListView);
        // The day list uses the same two arrays as the trend chart, so its entries match the
        // chart's points.
        dateList.setAdapter(new DayPriceAdapter(this, dates, prices));

        trendView = (PricesTrendView)findViewById(R.id.price_tread);
        labels = new ArrayList<>();
        values = new ArrayList<>();
        for (int i = 0; i < dates.length; i++){
            labels.add(dates[i]);
            values.add(prices[i]);
        }
        // The chart receives the fixed label "2016" with all 13 prices.
        trendView.setYearData("2016", values);

    }
}
