/*
 * Month calendar screen where the user swipes between months and picks a day. buildMonthLayout
 * turns a month offset from today into a six-row, seven-column grid of solar and lunar dates. The
 * grid starts on the Sunday on or before the month's first day, and the result is cached in
 * monthLayouts. onTouchEvent measures horizontal swipes and moves currentMonthOffset by one. It
 * then builds or reuses that month and animates the outgoing or incoming layout inside
 * monthContainer. Each day cell gets a weekday-specific click listener holding that cell's date
 * list.
 */
package com.cytetor.solremex;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytetor.solremex.utils.LunarCalendar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SelectCalendarActivity extends AppCompatActivity {

    /**
     * Cache of built month views keyed by Integer month offset; every month shown stays in it, so
     * the neighbouring page is always present during a swipe animation.
     */
    Map monthLayouts = new HashMap();

    private float touchStartX = 0;
    /**
     * Months relative to the current one: 0 is now, positive is later, negative is earlier.
     */
    int currentMonthOffset = 0;
    private Calendar today = Calendar.getInstance();
    private Calendar calendar = Calendar.getInstance();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private Animation leftAnimation, rightAnimation;
    private int screenWidth,screenDensityDpi;
    private FrameLayout monthContainer;

    /**
     * Returns [year, month 1-12, day of month, day of week] for today shifted by months, then
     * days, then years. Day of week uses Calendar numbering, Sunday=1 to Saturday=7, which
     * setFirstDayOfWeek does not change. Months are added first, so with interMonth=1 on January
     * 31 the base is clamped to the end of February before the day shift.
     */
    private List<Integer> getDateFields(int interYear, int interMonth, int interDay) {
        List<Integer> dateFields = new ArrayList<Integer>();
        Calendar calendarTemp = Calendar.getInstance(Locale.getDefault());
        calendarTemp.setFirstDayOfWeek(Calendar.MONDAY);
        calendarTemp.add(Calendar.MONTH, interMonth);
        calendarTemp.add(Calendar.DATE, interDay);
        calendarTemp.add(Calendar.YEAR,interYear);


        dateFields.add(calendarTemp.get(Calendar.YEAR));
        dateFields.add(calendarTemp.get(Calendar.MONTH) + 1);
        dateFields.add(calendarTemp.get(Calendar.DATE));
        dateFields.add(calendarTemp.get(Calendar.DAY_OF_WEEK));

        return dateFields;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void buildMonthLayout(int interMonth) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        int itemWidth = (screenWidth - (20 * screenDensityDpi) / 160 * 3) / 7;
        int thisYear = getDateFields(0, interMonth, 0).get(0);
        int thisMonth = getDateFields(0, interMonth, 0).get(1);
        // thisDay is the day of month of the shifted base date, and all later offsets count from
        // that date, so a clamped base such as February 28 still lines up.
        int thisDay = getDateFields(0, interMonth, 0).get(2);
        // Moving back thisDay-1 days lands on the 1st; its weekday (1=Sunday to 7=Saturday) tells
        // how many leading days from the previous month the grid needs.
        int firstDayInWeek = getDateFields(0, interMonth, -thisDay+1).get(3);
        getDateFields(0, interMonth, -thisDay - firstDayInWeek + 2).get(2);
        LinearLayout monthLayout = new LinearLayout(new ContextThemeWrapper(this, R.style.MonthLayout));

        monthLayout.setOnTouchListener(new SelectCalendarMonthTouchListener(this));
        monthLayout.setBackgroundResource(R.drawable.calendar_back);
        monthLayout.getBackground().setAlpha(255);
        monthLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout monthTitleLayout = new LinearLayout(this);

        TextView monthTitle = new TextView(new ContextThemeWrapper(this, R.style.MonthTitle));
        monthTitle.setText(getDateFields(0, currentMonthOffset, 0).get(0) + "年" + thisMonth + "月");
        monthTitleLayout.addView(monthTitle);
        monthLayout.addView(monthTitleLayout);
        View calendarWeeksLayout = layoutInflater.inflate(R.layout.week_name, null);
        calendarWeeksLayout.setOnTouchListener(new SelectCalendarWeekNameTouchListener(this));
        monthLayout.addView(calendarWeeksLayout);

        // Six rows of seven give 42 cells, enough for a 31-day month starting on Saturday, which
        // needs 37.
        for (int j = 0;j < 6;j ++) {
            LinearLayout weekLayout = (LinearLayout) layoutInflater.inflate(R.layout.week_detail, null);
            weekLayout.setOnTouchListener(new SelectCalendarWeekTouchListener(this));
            for (int weekNum = 0;weekNum < 7;weekNum ++) {
                // Example: base is the 15th and the 1st is a Wednesday (4), so the first cell is
                // -15-4+2 = -17 days, three days before the 1st, a Sunday; each column adds 1 day
                // and each row 7.
                int dateOffset = -thisDay - firstDayInWeek + 2 + 7 * j + weekNum;
                List date = getDateFields(0, interMonth, dateOffset);
                LinearLayout dayContent = new LinearLayout(SelectCalendarActivity.this);
                TextView dateTV = new TextView(SelectCalendarActivity.this);
                TextView lunarDateTV = new TextView(SelectCalendarActivity.this);

                // Column 0 is Sunday, matching the Sunday-start grid, so each column gets the
                // listener named for its weekday.
                switch (weekNum) {
                    case 0:
                        dayContent = (LinearLayout) weekLayout.findViewById(R.id.dayLayout1);
                        dateTV = (TextView) weekLayout.findViewById(R.id.digitalDateTV1);
                        lunarDateTV = (TextView) weekLayout.findViewById(R.id.chineseDateTV1);
                        dayContent.setOnClickListener(new ConfirmSundayClickListener(this, date));
                        break;
                    case 1:
                        dayContent = (LinearLayout) weekLayout.findViewById(R.id.dayLayout2);
                        dateTV = (TextView) weekLayout.findViewById(R.id.digitalDateTV2);
                        lunarDateTV = (TextView) weekLayout.findViewById(R.id.chineseDateTV2);
                        dayContent.setOnClickListener(new ConfirmMondayClickListener(this, date));
                        break;
                    case 2:
                        dayContent = (LinearLayout) weekLayout.findViewById(R.id.dayLayout3);
                        dateTV = (TextView) weekLayout.findViewById(R.id.digitalDateTV3);
                        lunarDateTV = (TextView) weekLayout.findViewById(R.id.chineseDateTV3);
                        dayContent.setOnClickListener(new ConfirmTuesdayClickListener(this, date));
                        break;
                    case 3:
                        dayContent = (LinearLayout) weekLayout.findViewById(R.id.dayLayout4);
                        dateTV = (TextView) weekLayout.findViewById(R.id.digitalDateTV4);
                        lunarDateTV = (TextView) weekLayout.findViewById(R.id.chineseDateTV4);
                        dayContent.setOnClickListener(new ConfirmWednesdayClickListener(this, date));
                        break;
                    case 4:
                        dayContent = (LinearLayout) weekLayout.findViewById(R.id.dayLayout5);
                        dateTV = (TextView) weekLayout.findViewById(R.id.digitalDateTV5);
                        lunarDateTV = (TextView) weekLayout.findViewById(R.id.chineseDateTV5);
                        dayContent.setOnClickListener(new ConfirmThursdayClickListener(this, date));
                        break;
                    case 5:
                        dayContent = (LinearLayout) weekLayout.findViewById(R.id.dayLayout6);
                        dateTV = (TextView) weekLayout.findViewById(R.id.digitalDateTV6);
                        lunarDateTV = (TextView) weekLayout.findViewById(R.id.chineseDateTV6);
                        dayContent.setOnClickListener(new ConfirmFridayClickListener(this,date));
                        break;
                    case 6:
                        dayContent = (LinearLayout) weekLayout.findViewById(R.id.dayLayout7);
                        dateTV = (TextView) weekLayout.findViewById(R.id.digitalDateTV7);
                        lunarDateTV = (TextView) weekLayout.findViewById(R.id.chineseDateTV7);
                        dayContent.setOnClickListener(new ConfirmSaturdayClickListener(this,date));
                        break;
                }
                // Dates in this month get the this-month colour and others are greyed below;
                // today's cell then overrides both.
                if ((Integer)date.get(1) == thisMonth) {
                    dateTV.setTextColor(getResources().getColor(R.color.calendar_text_thismonth));
                }
                dateTV.setText("" + date.get(2));

                lunarDateTV.setTextColor(getResources().getColor(R.color.calendar_text_othermonth));
                // A fresh LunarCalendar converts each solar date into its lunar label.
                LunarCalendar lunarDate = new LunarCalendar();
                lunarDate.setSolarDate((Integer)date.get(0),(Integer)date.get(1), (Integer)date.get(2));
                lunarDate.convertToLunar();
                lunarDate.updateLunarText();
                lunarDateTV.setText(lunarDate.getLunarText());

                if ((Integer)date.get(1) != thisMonth) {
                    dateTV.setTextColor(getResources().getColor(R.color.calendar_text_othermonth));
                    lunarDateTV.setTextColor(getResources().getColor(R.color.calendar_text_othermonth));
                }
                // dateOffset 0 in month 0 is the base date itself, today, which gets the circle
                // background and white text.
                if (interMonth == 0 && dateOffset == 0) {
                    dayContent.setBackgroundResource(R.drawable.circle);
                    dateTV.setTextColor(Color.WHITE);
                    lunarDateTV.setTextColor(Color.WHITE);
                }

                dayContent.setOnTouchListener(new SelectCalendarDayTouchListener(this));
                dateTV.setOnTouchListener(new SelectCalendarDayNumberTouchListener(this));
                lunarDateTV.setOnTouchListener(new SelectCalendarLunarDateTouchListener(this));
            }
            monthLayout.addView(weekLayout);
        }
        monthLayouts.put(currentMonthOffset,monthLayout);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_calendar);
        // Screen width in pixels sets the swipe threshold in onTouchEvent.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenDensityDpi = dm.densityDpi;
        monthContainer = (FrameLayout) findViewById(R.id.selectMonth);
        // Month 0 must be built before it is read from the cache and shown.
        buildMonthLayout(0);
        monthContainer.addView((LinearLayout)monthLayouts.get(0));
        monthContainer.setOnTouchListener(new SelectCalendarTouchListener(this));
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if ((event.getAction() == MotionEvent.ACTION_DOWN)) {
            Log.e("down", "ddddddddddddddd");
            touchStartX = event.getX();

        }
        if ((event.getAction() == MotionEvent.ACTION_MOVE)) {
            Log.e("onTouchEvent", "111111111");
        }
        if(event.getAction() == MotionEvent.ACTION_UP) {
            Log.e("up", "upupupupup");
            float distance = event.getX() - touchStartX;
            // A swipe counts past an eighth of the width, e.g. 135 px on a 1080 px screen; swiping
            // left shows the next month.
            if (distance < -screenWidth / 8) {
                currentMonthOffset ++;
                leftAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.leftout);
                leftAnimation.setAnimationListener(new PrevPageAnimationListener(this));
                // A month seen before is taken from the cache and made visible again instead of
                // being rebuilt.
                if (!monthLayouts.containsKey(currentMonthOffset)) {
                    buildMonthLayout(currentMonthOffset);
                } else {
                    ((LinearLayout)monthLayouts.get(currentMonthOffset)).setVisibility(View.VISIBLE);
                }
                // In a FrameLayout later children draw on top, so the old month is added second
                // and slides out over the new one with leftout.
                monthContainer.removeAllViews();
                monthContainer.addView((LinearLayout)monthLayouts.get(currentMonthOffset));
                monthContainer.addView((LinearLayout)monthLayouts.get(currentMonthOffset - 1));
                ((LinearLayout)monthLayouts.get(currentMonthOffset - 1)).startAnimation(leftAnimation);
            }
            if (distance > screenWidth / 8) {
                // Swiping right moves to the earlier month.
                currentMonthOffset --;
                rightAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rigthin);
                rightAnimation.setAnimationListener(new NextPageAnimationListener(this));
                if (!monthLayouts.containsKey(currentMonthOffset)) {
                    buildMonthLayout(currentMonthOffset);
                } else {
                    ((LinearLayout)monthLayouts.get(currentMonthOffset)).setVisibility(View.VISIBLE);
                }
                // Here the order is reversed: the old month sits underneath and the earlier month
                // is added on top and animated in with rigthin.
                monthContainer.removeAllViews();
                monthContainer.addView((LinearLayout) monthLayouts.get(currentMonthOffset + 1));
                monthContainer.addView((LinearLayout) monthLayouts.get(currentMonthOffset));
                ((LinearLayout)monthLayouts.get(currentMonthOffset)).setX(-1);
                ((LinearLayout)monthLayouts.get(currentMonthOffset)).startAnimation(rightAnimation);
            }
        }
        return true;
    }

}
