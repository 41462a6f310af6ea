/*
 * Shows a swipeable month calendar limited to a planting plan's date range, labels each day with
 * lunar text or a plan label, and lights the crop's current growth stage. onCreate reads the
 * plan's first and last dates, turns them into month offsets from the current month, lights one of
 * seven stage images through loadPhaseImage, and builds and shows page 0. Pages are month offsets
 * from today. buildMonthView builds each page once and caches it in monthViews. onTouchEvent moves
 * currentPage on a horizontal swipe, wraps to the other end of the plan range when it runs out,
 * and swaps the cached layouts with an animation.
 */
package com.cytetor.solremex;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cytetor.solremex.utils.LunarCalendar;
import com.cytetor.solremex.utils.PlanQueryHelper;
import com.cytetor.solremex.utils.SqliteHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CalendarActivity extends AppCompatActivity {

    /**
     * Opened as "data" in onCreate; loadPhaseImage reads jhGkId from it, so it must be assigned
     * before that call.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;

    private Calendar startCalendar;
    private Calendar endCalendar;
    /**
     * Captured once in onCreate, and startPage and endPage are offsets from its month, while
     * page-to-date conversion elsewhere calls Calendar.getInstance afresh each time.
     */
    private Calendar todayCalendar;

    /**
     * Reloaded on every swipe, each time with a new CalendarPageAnimationListener.
     */
    private Animation leftAnimation;
    private Animation rightAnimation;

    private FrameLayout weekLayout;
    private int screenWidth;
    private int screenDensityDpi;
    /**
     * The seven stage images all start on their showno images in onCreate; setGrowImage switches
     * at most one of them to its show image.
     */
    private ImageView growImageView1;
    private ImageView growImageView2;
    private ImageView growImageView3;
    private ImageView growImageView4;
    private ImageView growImageView5;
    private ImageView growImageView6;
    private ImageView growImageView7;

    /**
     * Cache of built month layouts keyed by Integer page offset (0 is the current month, 1 the
     * next, -1 the previous), so a page is built only on its first visit.
     */
    Map monthViews = new HashMap();

    /**
     * X of the last ACTION_DOWN, compared with the ACTION_UP X to measure a swipe.
     */
    private float touchDownX = 0.0f;
    /**
     * Month offset, relative to the current month, of the page on screen.
     */
    int currentPage = 0;
    // The page shown before the last swipe, left behind by it.
    int lastPage = 0;

    /**
     * Shared yyyy-MM-dd format for parsing the plan range and for the date strings given to
     * PlanQueryHelper and to the SQL in loadPhaseImage.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Month offsets of the plan's first and last months from the current month, and the targets a
     * swipe wraps to past either end; negative when that month is already past.
     */
    int startPage = 0;
    int endPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        todayCalendar = Calendar.getInstance(Locale.getDefault());
        // Items 0 and 1 of the range are read as the start and end dates in yyyy-MM-dd. An empty
        // list means no plan yet, so the activity shows a toast and finishes without building any
        // views.
        List<String> dateRange = new PlanQueryHelper(CalendarActivity.this, "").getPlanDateRange();
        if (dateRange.size() == 0) {
            Toast.makeText(CalendarActivity.this, "还未生成种植计划", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            startCalendar = Calendar.getInstance();
            endCalendar = Calendar.getInstance();
            // If either string fails to parse, that calendar keeps the current time, so its page
            // offset comes out as 0.
            try {
                startCalendar.setTime(dateFormat.parse(dateRange.get(0).toString()));
                endCalendar.setTime(dateFormat.parse(dateRange.get(1).toString()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Example: a plan that starts two months back and ends four months ahead gives
            // startPage -2 and endPage 4.
            startPage = monthsBetween(todayCalendar, startCalendar);
            endPage = monthsBetween(todayCalendar, endCalendar);
            Resources resources = getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            // The width in pixels sets the swipe threshold in onTouchEvent.
            screenWidth = displayMetrics.widthPixels;
            screenDensityDpi = displayMetrics.densityDpi;
            preferences = getSharedPreferences("data", Context.MODE_PRIVATE);
            preferencesEditor = preferences.edit();
            growImageView1 = (ImageView) findViewById(R.id.growImageView1);
            growImageView2 = (ImageView) findViewById(R.id.growImageView2);
            growImageView3 = (ImageView) findViewById(R.id.growImageView3);
            growImageView4 = (ImageView) findViewById(R.id.growImageView4);
            growImageView5 = (ImageView) findViewById(R.id.growImageView5);
            growImageView6 = (ImageView) findViewById(R.id.growImageView6);
            growImageView7 = (ImageView) findViewById(R.id.growImageView7);
            // Every stage image is set to its showno image first, so that loadPhaseImage changes
            // only the stage it finds.
            growImageView1.setImageResource(R.mipmap.showno1);
            growImageView2.setImageResource(R.mipmap.showno2);
            growImageView3.setImageResource(R.mipmap.showno3);
            growImageView4.setImageResource(R.mipmap.showno5);
            growImageView5.setImageResource(R.mipmap.showno6);
            growImageView6.setImageResource(R.mipmap.showno8);
            growImageView7.setImageResource(R.mipmap.showno9);
            loadPhaseImage();
            weekLayout = (FrameLayout) findViewById(R.id.weekLayout);
            // Page 0, the current month, is built, cached and shown first, whether or not today
            // falls inside the plan range.
            buildMonthView(0);
            weekLayout.addView((LinearLayout) monthViews.get(0));
            weekLayout.setOnTouchListener(new CalendarTouchListener(this));

        }
    }

    /**
     * Counts calendar months from calendar1 to calendar2 and ignores the day of month, so the
     * result is negative when calendar2 is earlier. Both branches give the same value, because the
     * year term is zero within one year. Example: a year difference of 1 with MONTH fields 10 and
     * 1 gives 12 + (1 - 10) = 3.
     */
    private int monthsBetween(Calendar calendar1, Calendar calendar2) {
        int year1 = calendar1.get(Calendar.YEAR);
        int year2 = calendar2.get(Calendar.YEAR);
        int months;
        if (year1 == year2) {
            months = calendar2.get(Calendar.MONTH) - calendar1.get(Calendar.MONTH);
        } else {
            months = (year2 - year1) * 12 + (calendar2.get(Calendar.MONTH) - calendar1.get(Calendar.MONTH));
        }
        return months;
    }

    // 获取指定日期的年,月,天序列
    private List<Integer> offsetDateFields(int yearOffset, int monthOffset, int dayOffset) {
        // Starts from the current moment and applies the month offset, then the day offset, then
        // the year offset with Calendar.add. It returns year, month 1 to 12, day of month and
        // DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday; setFirstDayOfWeek does not change that
        // value. Months are added first, and Calendar clamps the day, so from day 31 a one-month
        // offset into a 30-day month gives day 30 before the day offset is applied.
        List<Integer> fieldsList = new ArrayList<Integer>();
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.add(Calendar.MONTH, monthOffset);
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        calendar.add(Calendar.YEAR, yearOffset);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        fieldsList.add(year);
        fieldsList.add(month);
        fieldsList.add(day);
        fieldsList.add(week);
        return fieldsList;
    }

    /**
     * Only ACTION_DOWN and ACTION_UP act: the down records X and the up measures the horizontal
     * travel. The method returns true for every event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Log.e("down", "ddddddddddddddd");
            touchDownX = event.getX();
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            Log.e("onTouchEvent", "111111111");
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Log.e("up", "upupupupup");
            float currentX = event.getX();
            float offset = currentX - touchDownX;
            // The threshold is an eighth of the screen width in integer pixels, so on a 1080-pixel
            // screen a finger must travel more than 135 pixels. A leftward swipe, which gives a
            // negative offset, advances one month, and leaving the plan range forward wraps to
            // startPage.
            if (offset < -screenWidth / 8) {
                // 向做滑动
                lastPage = currentPage;
                currentPage++;
                if (!isPageInRange(currentPage)) {
                    currentPage = startPage;
                }
                leftAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.leftout);
                leftAnimation.setAnimationListener(new CalendarPageAnimationListener(this));
                // The page is built on its first visit; a cached page is set back to VISIBLE
                // before it is reused.
                if (!monthViews.containsKey(currentPage)) {
                    buildMonthView(currentPage);
                } else {
                    ((LinearLayout) monthViews.get(currentPage)).setVisibility(View.VISIBLE);
                }
                // The FrameLayout draws later children on top. The new page goes in first and the
                // old page over it, so leftout plays on the old page and uncovers the new one.
                // When wrapping lands on the same page, the old page is not added again, because
                // adding a view that already has a parent throws.
                weekLayout.removeAllViews();
                weekLayout.addView((LinearLayout) monthViews.get(currentPage));
                if (currentPage == startPage) {
                    Toast.makeText(CalendarActivity.this, "跳转到该种植计划起始日期", Toast.LENGTH_LONG).show();
                }
                if (lastPage != currentPage) {
                    weekLayout.addView((LinearLayout) monthViews.get(lastPage));
                    ((LinearLayout) monthViews.get(lastPage)).startAnimation(leftAnimation);
                }
            }
            // A rightward swipe past the same threshold goes back one month, and leaving the range
            // backward wraps to endPage.
            if (offset > screenWidth / 8) {
                // 向右滑动
                lastPage = currentPage;
                currentPage--;
                if (!isPageInRange(currentPage)) {
                    currentPage = endPage;
                }
                rightAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rigthin);
                rightAnimation.setAnimationListener(new CalendarPageAnimationListener(this));
                if (!monthViews.containsKey(currentPage)) {
                    buildMonthView(currentPage);
                } else {
                    ((LinearLayout) monthViews.get(currentPage)).setVisibility(View.VISIBLE);
                }
                // The order is reversed here. The old page goes underneath and the new page on
                // top, where rigthin animates it in over the old one. The same single-add rule
                // applies when the page did not change.
                weekLayout.removeAllViews();
                if (currentPage == endPage) {
                    Toast.makeText(CalendarActivity.this, "跳转到该种植计划结束日期", Toast.LENGTH_LONG).show();
                }
                if (lastPage != currentPage) {
                    weekLayout.addView((LinearLayout) monthViews.get(lastPage));
                }
                weekLayout.addView((LinearLayout) monthViews.get(currentPage));
                ((LinearLayout) monthViews.get(currentPage)).startAnimation(rightAnimation);
            }
        }
        return true;
    }

    /**
     * Turns the page into a month by adding page months to now. The page is in range when that
     * month is no earlier than the plan's start month and no later than its end month; days are
     * ignored. Example: with a start two months back and an end four ahead, page 4 gives
     * monthsFromStart 6 and monthsFromEnd 0, which is in range, while page 5 gives monthsFromEnd
     * 1, which is out.
     */
    private boolean isPageInRange(int page) {
        boolean isInRange = false;
        Calendar currentCalendar = Calendar.getInstance(Locale.getDefault());
        currentCalendar.add(Calendar.MONTH, page);
        int monthsFromStart = monthsBetween(startCalendar, currentCalendar);
        int monthsFromEnd = monthsBetween(endCalendar, currentCalendar);
        if ((monthsFromStart >= 0) && (monthsFromEnd <= 0)) {
            isInRange = true;
        }
        return isInRange;
    }

    /**
     * Builds the grid for the month page months from now: a year-and-month title, the week_name
     * header, then 6 rows of 7 day cells, each with a solar day, a lunar or plan label and a click
     * listener. The layout is stored in monthViews under the currentPage field rather than under
     * page, and the title year also comes from currentPage. Callers must therefore set currentPage
     * to page first, as both calls here do.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void buildMonthView(int page) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        int width = (screenWidth - 20 * screenDensityDpi / 160 * 3) / 7;

        // These are today shifted by page months. currentDay is the shifted, possibly clamped,
        // day, so an offset of -currentDay + 1 reaches the 1st of that month.
        int currentYear = offsetDateFields(0, page, 0).get(0);
        int currentMonth = offsetDateFields(0, page, 0).get(1);
        int currentDay = offsetDateFields(0, page, 0).get(2);

        // startDay is the DAY_OF_WEEK of the 1st, from 1 for Sunday to 7 for Saturday.
        int startDay = offsetDateFields(0, page, -currentDay + 1).get(3);
        int currentMonthFirstOneWeek = offsetDateFields(0, page, -currentDay - startDay + 2).get(2);

        ContextThemeWrapper calendarStyle = new ContextThemeWrapper(this, R.style.MonthLayout);

        LinearLayout monthLayout = new LinearLayout(calendarStyle);
        monthLayout.setOnTouchListener(new CalendarTouchListener(this));
        monthLayout.setBackgroundResource(R.drawable.calendar_back);
        monthLayout.getBackground().setAlpha(255);
        monthLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleLayout = new LinearLayout(CalendarActivity.this);
        ContextThemeWrapper wrapperCalendarTilte = new ContextThemeWrapper(this, R.style.MonthTitle);
        TextView monthNameText = new TextView(wrapperCalendarTilte);
        String monthText = String.valueOf(offsetDateFields(0, currentPage, 0).get(0)) + "年" + currentMonth + "月";
        monthNameText.setText(monthText);
        titleLayout.addView(monthNameText);
        monthLayout.addView(titleLayout);

        View weekNameView = layoutInflater.inflate(R.layout.week_name, null);
        weekNameView.setOnTouchListener(new CalendarTouchListener(this));
        monthLayout.addView(weekNameView);

        // From the shifted day, -currentDay + 1 reaches the 1st, and a further -(startDay - 1)
        // backs up to that week's Sunday; each row then adds 7 and each column adds 1. Example:
        // shifted day 15 with the 1st on a Wednesday (startDay 4) gives a first offset of -15 - 4
        // + 2 = -17, the Sunday three days before the 1st. At most 6 + 31 = 37 cells are needed,
        // so the 42 cells always cover the whole month. The click listeners receive the same page
        // and offsetDay pair that this loop feeds to offsetDateFields and offsetCalendar.
        for (int i = 0; i < 6; i++) {
            LinearLayout weekLinearLayout = (LinearLayout) layoutInflater.inflate(R.layout.week_detail, null);
            weekLinearLayout.setOnTouchListener(new CalendarTouchListener(this));
            for (int j = 0; j < 7; j++) {
                // 日历从本月1日所在周的周日开始排列
                int offsetDay = -currentDay - startDay + 2 + i * 7 + j;
                List dateList = offsetDateFields(0, page, offsetDay);
                LinearLayout dayLinearLayout = new LinearLayout(this);
                TextView digitalDateTV = new TextView(this);
                TextView chineseDateTV = new TextView(this);

                // Each column maps to its own dayLayout and text ids in week_detail. Columns 0 and
                // 4 get CalendarDayClickListener, columns 1 and 5 get CalendarDayClickListener2,
                // columns 2 and 6 get CalendarDayClickListener3, and column 3 gets
                // RecordOpenListener.
                switch (j) {
                    case 0:
                        dayLinearLayout = (LinearLayout) weekLinearLayout.findViewById(R.id.dayLayout1);
                        digitalDateTV = (TextView) weekLinearLayout.findViewById(R.id.digitalDateTV1);
                        chineseDateTV = (TextView) weekLinearLayout.findViewById(R.id.chineseDateTV1);
                        dayLinearLayout.setOnClickListener(new CalendarDayClickListener(this, page, offsetDay));
                        break;
                    case 1:
                        dayLinearLayout = (LinearLayout) weekLinearLayout.findViewById(R.id.dayLayout2);
                        digitalDateTV = (TextView) weekLinearLayout.findViewById(R.id.digitalDateTV2);
                        chineseDateTV = (TextView) weekLinearLayout.findViewById(R.id.chineseDateTV2);
                        dayLinearLayout.setOnClickListener(new CalendarDayClickListener2(this, page, offsetDay));
                        break;
                    case 2:
                        dayLinearLayout = (LinearLayout) weekLinearLayout.findViewById(R.id.dayLayout3);
                        digitalDateTV = (TextView) weekLinearLayout.findViewById(R.id.digitalDateTV3);
                        chineseDateTV = (TextView) weekLinearLayout.findViewById(R.id.chineseDateTV3);
                        dayLinearLayout.setOnClickListener(new CalendarDayClickListener3(this, page, offsetDay));
                        break;
                    case 3:
                        dayLinearLayout = (LinearLayout) weekLinearLayout.findViewById(R.id.dayLayout4);
                        digitalDateTV = (TextView) weekLinearLayout.findViewById(R.id.digitalDateTV4);
                        chineseDateTV = (TextView) weekLinearLayout.findViewById(R.id.chineseDateTV4);
                        dayLinearLayout.setOnClickListener(new RecordOpenListener(this, page, offsetDay));
                        break;
                    case 4:
                        dayLinearLayout = (LinearLayout) weekLinearLayout.findViewById(R.id.dayLayout5);
                        digitalDateTV = (TextView) weekLinearLayout.findViewById(R.id.digitalDateTV5);
                        chineseDateTV = (TextView) weekLinearLayout.findViewById(R.id.chineseDateTV5);
                        dayLinearLayout.setOnClickListener(new CalendarDayClickListener(this, page, offsetDay));
                        break;
                    case 5:
                        dayLinearLayout = (LinearLayout) weekLinearLayout.findViewById(R.id.dayLayout6);
                        digitalDateTV = (TextView) weekLinearLayout.findViewById(R.id.digitalDateTV6);
                        chineseDateTV = (TextView) weekLinearLayout.findViewById(R.id.chineseDateTV6);
                        dayLinearLayout.setOnClickListener(new CalendarDayClickListener2(this, page, offsetDay));
                        break;
                    case 6:
                        dayLinearLayout = (LinearLayout) weekLinearLayout.findViewById(R.id.dayLayout7);
                        digitalDateTV = (TextView) weekLinearLayout.findViewById(R.id.digitalDateTV7);
                        chineseDateTV = (TextView) weekLinearLayout.findViewById(R.id.chineseDateTV7);
                        dayLinearLayout.setOnClickListener(new CalendarDayClickListener3(this, page, offsetDay));
                        break;
                    default:
                        break;
                }

                // Colours are applied in layers, and each later step overrides the earlier ones:
                // the this-month colour for the number, the othermonth colour for the lunar text,
                // then the plan label colour, then othermonth again for days outside the month,
                // and last the white text on a circle for today.
                if ((int) dateList.get(1) == currentMonth) {
                    digitalDateTV.setTextColor(getResources().getColor(R.color.calendar_text_thismonth));
                }
                digitalDateTV.setText(dateList.get(2) + "");

                chineseDateTV.setTextColor(getResources().getColor(R.color.calendar_text_othermonth));
                // The lunar label is derived from the cell's solar year, 1-based month and day.
                LunarCalendar lunarCalendar = new LunarCalendar();
                lunarCalendar.setSolarDate((int) dateList.get(0), (int) dateList.get(1), (int) dateList.get(2));
                lunarCalendar.convertToLunar();
                lunarCalendar.updateLunarText();
                chineseDateTV.setText(lunarCalendar.getLunarText());

                //显示日历上的标注
                Calendar calendar = offsetCalendar(0, page, offsetDay);
                // offsetCalendar applies the same offsets as offsetDateFields, so this yyyy-MM-dd
                // string matches the numbers shown in the cell. A new PlanQueryHelper is made per
                // cell, so each month build runs 42 lookups.
                String date = dateFormat.format(calendar.getTime());
                PlanQueryHelper planQueryHelper = new PlanQueryHelper(this, date);
                String planNamePhase = planQueryHelper.getCalendarIndication();
                if (planNamePhase != "") {
                    chineseDateTV.setText(planNamePhase);
                    digitalDateTV.setTextColor(getResources().getColor(R.color.status_bar));
                    chineseDateTV.setTextColor(getResources().getColor(R.color.status_bar));
                }

                // Days of the neighbouring months take the othermonth colour even when they carry
                // a plan label, which overrides the colour just set.
                if ((int) dateList.get(1) != currentMonth) {
                    digitalDateTV.setTextColor(getResources().getColor(R.color.calendar_text_othermonth));
                    chineseDateTV.setTextColor(getResources().getColor(R.color.calendar_text_othermonth));
                }

                // On page 0, offset 0 is today itself. It is styled last so that its circle and
                // white text win over every earlier colour.
                if (page == 0) {
                    if (offsetDay == 0) {
                        dayLinearLayout.setBackgroundResource(R.drawable.circle);
                        digitalDateTV.setTextColor(Color.WHITE);
                        chineseDateTV.setTextColor(Color.WHITE);
                    }
                }

                dayLinearLayout.setOnTouchListener(new CalendarDayTouchListener(this));
                digitalDateTV.setOnTouchListener(new CalendarDayNumberTouchListener(this));
                chineseDateTV.setOnTouchListener(new CalendarLunarDateTouchListener(this));
            }
            monthLayout.addView(weekLinearLayout);
        }
        monthViews.put(currentPage, monthLayout);
    }

    /**
     * Uses the same order as offsetDateFields (month, then day, then year, from now) but returns a
     * Calendar so the cell's date can be formatted. Because of day clamping, changing the order in
     * only one of the two methods would make labels and dates disagree near month ends.
     */
    private Calendar offsetCalendar(int yearOffset, int monthOffset, int dayOffset) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.add(Calendar.MONTH, monthOffset);
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        calendar.add(Calendar.YEAR, yearOffset);
        return calendar;
    }

    /**
     * Picks the plan row for the stored jhGkId, which is 0 when unset, with the latest
     * start_send_time not after today, and maps its phase code to one stage image. It needs
     * preferences and the grow image views, both assigned earlier in onCreate. With no cursor or
     * no row the images stay as onCreate set them, and the helper is closed on every path.
     */
    private void loadPhaseImage() {
        Calendar calendar1 = Calendar.getInstance(Locale.getDefault());
        String date = dateFormat.format(calendar1.getTime());
        int jhgkId = preferences.getInt("jhGkId", 0);
        SqliteHelper sqliteHelper = new SqliteHelper(CalendarActivity.this);
        String phase;
        // Rows are sorted newest start first, so the first row read is the most recent phase that
        // has already begun. Dates are compared through SQLite Date() on yyyy-MM-dd text.
        String sql = "select b.phase from nsl_zzjh a,nsl_zwjh b " +
                "where Date(a.start_send_time)<=Date('" + date + "') " +
                "and a.zwjh_id=b.id " +
                "and a.jhgk_id=" + jhgkId + " " +
                "order by Date(a.start_send_time) desc";
        Cursor cursor = sqliteHelper.query(sql);
        if (cursor == null) {
            sqliteHelper.close();
        } else {
            if (cursor.moveToNext()) {
                phase = cursor.getString(0);
                cursor.close();
                sqliteHelper.close();
                // The tests run in order, so exact codes win before the broader contains tests:
                // "R0" gives stage 1, "R3" stage 3, any other code with R stage 2, then P gives 4,
                // M gives 5, L1 to L4 give 6 and other L codes give 7. A code with both R and P
                // gets stage 2 because R is tested first. A code that matches none leaves every
                // image unchanged.
                if (phase.equals("R0")) {
                    setGrowImage(1);
                } else if (phase.equals("R3")) {
                    setGrowImage(3);
                } else if (phase.contains("R")) {
                    setGrowImage(2);
                } else if (phase.contains("P")) {
                    setGrowImage(4);
                } else if (phase.contains("M")) {
                    setGrowImage(5);
                } else if (phase.equals("L1") || phase.equals("L2") || phase.equals("L3") || phase.equals("L4")) {
                    setGrowImage(6);
                } else if (phase.contains("L")) {
                    setGrowImage(7);
                }
            } else {
                cursor.close();
                sqliteHelper.close();
            }
        }
    }

    /**
     * Only the view for the given stage, 1 to 7, gets its show image. The other views keep their
     * images, and a number outside 1 to 7 changes nothing.
     */
    private void setGrowImage(int stage) {
        switch (stage) {
            case 1:
                growImageView1.setImageResource(R.mipmap.show1);
                break;
            case 2:
                growImageView2.setImageResource(R.mipmap.show2);
                break;
            case 3:
                growImageView3.setImageResource(R.mipmap.show3);
                break;
            case 4:
                growImageView4.setImageResource(R.mipmap.show5);
                break;
            case 5:
                growImageView5.setImageResource(R.mipmap.show6);
                break;
            case 6:
                growImageView6.setImageResource(R.mipmap.show8);
                break;
            case 7:
                growImageView7.setImageResource(R.mipmap.show9);
                break;
            default:
                break;
        }
    }


}
