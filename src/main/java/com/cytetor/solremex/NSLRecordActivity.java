/*
 * Shows the records for one day, chosen as a month offset and a day offset from today taken from
 * the Intent extras. onCreate works out selectedDate and its whole-day distance from now, fills a
 * horizontal day strip and scrolls it to that day. Each later layout of the strip is passed to
 * NSLRecordLayoutListener, which calls scrollToDay. The position, crop and stage labels come from
 * shared preferences.
 */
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
        // A missing or non-numeric extra makes parseInt throw NumberFormatException, so both
        // extras are required.
        int month = Integer.parseInt(monthStr);
        int day = Integer.parseInt(dayStr);

        // The values are offsets, not a date. For example, on Mar 10 a month of "1" and a day of
        // "-3" give Apr 7.
        selectedDate = calcDate(0, month, day);

        offsetDays = daysBetween(Calendar.getInstance(Locale.getDefault()), selectedDate);
        todoLayout = (LinearLayout) findViewById(R.id.todoLinearLayout2);

        inflater = LayoutInflater.from(this);
        prefs = getSharedPreferences(getString(R.string.sharedPref), Context.MODE_PRIVATE);
        jhgkId = prefs.getInt("jhGkId", 0);
        String city = prefs.getString("city","");
        String district = prefs.getString("district","");

        positionText = (TextView) findViewById(R.id.position2);
        positionText.setText(city + district);
        dateText = (TextView) findViewById(R.id.mainDateTextView2);//设置日历日期
        todoText = (TextView) findViewById(R.id.mainToDoTextView4);
        dayListView = (DayHorizonListView) findViewById(R.id.dayHorizontalListView2);//设置日历
        CalendarAdapter adapter = new CalendarAdapter(this, LoadingDialog.getInstance().toCalendar(new Date()));
        dayListView.setAdapter(adapter);
        // Positions the strip so that the item at todayPosition + offsetDays is two places after
        // the selection.
        dayListView.setSelection(LoadingDialog.todayPosition - 2 + offsetDays);
        // Each time the strip settles, the day in its middle (the Date on its tag layout) is loaded.
        dayListView.setOnLayoutLoadListener(new NSLRecordLayoutListener(this));

        stageText = (TextView) findViewById(R.id.mainJieduanTextView2);
        String crop = prefs.getString("crop","");
        String chaqi = prefs.getString("chaqi","");
        stageText.setText(crop + "-" + chaqi);
    }

    LayoutInflater inflater;

    private int offsetDays = 0;

    // Whole days from early to late, negative when late lies before early
    private int daysBetween(Calendar early, Calendar late) {
        // Rounding absorbs a daylight-saving hour. For example, 71 h gives 2.96, which rounds to 3
        // days.
        return Math.round((late.getTimeInMillis() - early.getTimeInMillis()) / 86400000f);
    }

    private Calendar calcDate(int yearOffset, int monthOffset, int dayOffset) {
        Calendar now = Calendar.getInstance(Locale.getDefault());
        now.setFirstDayOfWeek(Calendar.MONDAY);
        // The month is added before the day, so a day offset counts from the already shifted
        // month.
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

    void scrollToDay(final RelativeLayout layout) {
        // post defers the load until the strip has finished its pending layout pass.
        dayListView.post(new NSLRecordLoadTask(this, layout));

    }

    /**
     * Read from "jhGkId" in onCreate; it stays 0 when the key is absent.
     */
    int jhgkId = 0;
    // A voice note's bubble is voiceBaseWidth wide plus voiceMaxWidth times its seconds over 60
    int voiceBaseWidth;
    int voiceMaxWidth;

    void setupGrid(ArrayList<String> list, MyGridView gridView) {
        NSLRecordImageAdapter adapter = new NSLRecordImageAdapter(this, list);

        gridView.setAdapter(adapter);
    }

    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Fixed when the activity is constructed; it does not advance past midnight while the screen
     * stays open.
     */
    Calendar today = Calendar.getInstance(Locale.getDefault());
}
