package com.cytetor.solremex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytetor.solremex.utils.LoadingDialog;
import com.cytetor.solremex.widget.CalendarAdapter;
import com.cytetor.solremex.widget.DayHorizonListView;
import com.cytetor.solremex.widget.MyGridView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class NSLRecordActivity extends BaseActivity {
    private TextView positionText;
    private DayHorizonListView dayListView;
    private SharedPreferences prefs;
    private TextView stageText;
    private Calendar startCalendar = Calendar.getInstance();
    private Calendar endCalendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nslrecord);

        Intent intent = getIntent();
        String monthStr = intent.getStringExtra("month");
        String dayStr = intent.getStringExtra("day");
        // Both extras are required. A missing or non-numeric value throws NumberFormatException.
        int month = Integer.parseInt(monthStr);
        int day = Integer.parseInt(dayStr);

        // month and day are offsets from today, not a calendar date. For example, (1, 2) means one
        // month and two days from now.
        selectedDate = calcDate(0, month, day);

        offsetDays = daysBetween(Calendar.getInstance(Locale.getDefault()), selectedDate);
        todoLayout = (LinearLayout) findViewById(R.id.todoLinearLayout2);

        inflater = LayoutInflater.from(this);
        prefs = getSharedPreferences(getString(R.string.sharedPref), Context.MODE_PRIVATE);
        cropId = prefs.getInt("jhGkId", 0);
        String city = prefs.getString("city","");
        String district = prefs.getString("district","");

        positionText = (TextView) findViewById(R.id.position2);
        positionText.setText(city + district);
        dateText = (TextView) findViewById(R.id.mainDateTextView2);//设置日历日期
        todoText = (TextView) findViewById(R.id.mainToDoTextView4);
        dayListView = (DayHorizonListView) findViewById(R.id.dayHorizontalListView2);//设置日历
        CalendarAdapter adapter = new CalendarAdapter(this, LoadingDialog.getInstance().toCalendar(new Date()));
        dayListView.setAdapter(adapter);
        // The selection is 2 slots before LoadingDialog.todayPosition, shifted by offsetDays.
        dayListView.setSelection(LoadingDialog.todayPosition - 2 + offsetDays);
        dayListView.setOnScrollStateChangeListener(new DayHorizonListView.OnScrollStateChangeListener() {
            @Override
            public void scrollComplete() {
                // The month comes from the item's tag and the day from its text. Both are parsed
                // and used as offsets in calcDate, the same way as the intent extras.
                final RelativeLayout layout = ((RelativeLayout) dayListView.getSelectedView());

                TextView textView = (TextView) layout.findViewById(R.id.activity_calendar_item_day);
                String dayText = textView.getText().toString();
                String monthText = (String) layout.getTag();
                selectedDate = calcDate(0, Integer.parseInt(monthText), Integer.parseInt(dayText));
                // Old rows are removed before DayRecordLoader adds the rows for the new day.
                todoLayout.removeAllViews();

                scrollToDay(layout);

            }
        });

        stageText = (TextView) findViewById(R.id.mainJieduanTextView2);
        String crop = prefs.getString("crop","");
        String chaqi = prefs.getString("chaqi","");
        stageText.setText(crop + "-" + chaqi);
    }

    LayoutInflater inflater;

    private int offsetDays = 0;

    // Advances the early calendar while summing the lengths of the years in between
    private int daysBetween(Calendar early, Calendar late) {
        // Changes early as it goes. Example: early is day 364 of a 365-day year and late is day 2
        // of the next year, giving 2 − 364 + 365 = 3. When late is in an earlier year, the loop
        // does not run and only the day-of-year difference is returned.
        int days = 0;
        int year = late.get(java.util.Calendar.YEAR) - early.get(java.util.Calendar.YEAR);
        int day = late.get(java.util.Calendar.DAY_OF_YEAR) - early.get(java.util.Calendar.DAY_OF_YEAR);
        if (year != 0) {
            for (int i = 0; i < year; i++) {
                early.add(java.util.Calendar.YEAR, i);
                days += early.getActualMaximum(java.util.Calendar.DAY_OF_YEAR);
            }
        }
        return day + days;
    }

    private Calendar calcDate(int yearOffset, int monthOffset, int dayOffset) {
        Calendar now = Calendar.getInstance(Locale.getDefault());
        now.setFirstDayOfWeek(Calendar.MONDAY);
        // Months are added before days, so a day offset that runs past the end of the month counts
        // from the month already shifted.
        now.add(Calendar.MONTH, monthOffset);
        now.add(Calendar.DAY_OF_MONTH, dayOffset);
        now.add(Calendar.YEAR, yearOffset);
        return now;
    }

    int dayIndex;
    int monthIndex;
    TextView dateText;
    TextView todoText;

    LinearLayout todoLayout;
    private Calendar selectedDate;

    private void scrollToDay(final RelativeLayout layout) {
        // Posted, so the loader runs on the UI thread after this scroll callback returns.
        dayListView.post(new DayRecordLoader(this, layout));

    }

    int cropId = 0;

    private void setupGrid(ArrayList<String> list, MyGridView gridView) {
        MyRecordHorizonImageAdapter adapter = new MyRecordHorizonImageAdapter(this, list);

        gridView.setAdapter(adapter);
    }

    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    Calendar today = Calendar.getInstance(Locale.getDefault());
}
