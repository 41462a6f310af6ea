/*
 * Applies a choice from the price screen's drop-down list to the view that opened it, and redraws
 * the trend chart for the new year, quarter or month. A TextView target holds the year or the
 * data-type switch; a PercentRelativeLayout target holds the month or quarter picker. Every path
 * ends by closing the popup.
 */
package com.cytetor.solremex;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.Calendar;
import java.util.Date;

/**
 * 下拉菜单项选中后listener
 */
class PriceItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * The view the list was opened from, which decides how the chosen name is used.
     */
    private final View view;
    private final PriceActivity activity;

    PriceItemClickListener(PriceActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        //parent.getItemAtPosition(position),ListView为String列表;如果是个对象,则在对象中写个返回名字的方法,类对象.方法()=name.toString();
        String name = parent.getItemAtPosition(position).toString();

        //年度选项，view为TextView
        if (this.view instanceof TextView) {
            ((TextView) this.view).setText(name);
            //选中 全部年度 ，隐藏月份显示
            if (name.equals(this.activity.getResources().getString(R.string.year_data)) || this.view.getId() == R.id.price_year) {
                // Reached when the year total is chosen or when the target is the year field
                // itself, so picking any year hides the month picker and redraws the yearly chart.
                this.activity.priceMonthLayout.setVisibility(View.GONE);
                this.activity.trendView.setYearData(this.activity.priceYearTv.getText().toString(), this.activity.values);
            } else {
                //获取系统时间
                Calendar cal = Calendar.getInstance();
                // Clearing first and then setting the current date leaves month between 1 and 12
                // after the plus one.
                cal.clear();
                cal.setTime(new Date());
                int month = cal.get(Calendar.MONTH) + 1;
                //选中季度,默认选中当前季度，显示季度选项
                if (name.equals(this.activity.getResources().getString(R.string.quarter_data))) {
                    this.activity.priceMonthLayout.setVisibility(View.VISIBLE);
                    this.activity.quarterTv.setText(this.activity.getResources().getString(R.string.jidu));
                    // Months map to quarters in threes: 1 to 3 give 1, 4 to 6 give 2, 10 to 12
                    // give 4, and the rest, 7 to 9, give 3. In August, month is 8 and the quarter
                    // shown is "3".
                    if (month < 4) {
                        this.activity.priceMonthTv.setText("1");
                    } else if (month > 3 && month < 7) {
                        this.activity.priceMonthTv.setText("2");
                    } else if (month > 9) {
                        this.activity.priceMonthTv.setText("4");
                    } else {
                        this.activity.priceMonthTv.setText("3");
                    }

                    this.activity.trendView.setQuarterData(this.activity.priceYearTv.getText().toString(), this.activity.priceMonthTv.getText().toString(), this.activity.values);
                }
                //选中月,默认选中当前月，显示月选项
                else {
                    // Any other choice is treated as the month view and starts at the current
                    // month, for example "8" in August.
                    this.activity.priceMonthLayout.setVisibility(View.VISIBLE);
                    this.activity.quarterTv.setText(this.activity.getResources().getString(R.string.yue));
                    this.activity.priceMonthTv.setText(String.valueOf(month));
                    this.activity.trendView.setMonthData(this.activity.priceYearTv.getText().toString(), this.activity.priceMonthTv.getText().toString(), this.activity.values);
                }
            }
        }

        //月份选项，view为RelativeLayout
        if (this.view instanceof PercentRelativeLayout) {
            // The picker keeps its value text in its first child.
            PercentRelativeLayout relativeLayout = (PercentRelativeLayout) this.view;
            //relativeLayout中第一个TextView
            TextView tv = (TextView) relativeLayout.getChildAt(0);
            tv.setText(name);
            // A picker other than the month/quarter one only shows the name in the month colour;
            // the chart is redrawn only for relativeLayout_price_month.
            if (this.view.getId() != R.id.relativeLayout_price_month) {
                tv.setTextColor(this.activity.getResources().getColor(R.color.month_color));
            } else {
                // The data-type switch decides whether the picked value is read as a month or a
                // quarter; if it shows neither, the chart stays as it was.
                if (this.activity.dataChangeTv.getText().toString().equals(this.activity.getResources().getString(R.string.month_data))) {
                    this.activity.trendView.setMonthData(this.activity.priceYearTv.getText().toString(), this.activity.priceMonthTv.getText().toString(), this.activity.values);
                }
                if (this.activity.dataChangeTv.getText().toString().equals(this.activity.getResources().getString(R.string.quarter_data))) {
                    this.activity.trendView.setQuarterData(this.activity.priceYearTv.getText().toString(), this.activity.priceMonthTv.getText().toString(), this.activity.values);
                }
            }
        }
        //隐藏popup
        this.activity.dismissPopup();
    }

}
