/*
 * Weather screen. onCreate binds seven day tiles to this activity's onClick and calls loadWeather.
 * loadWeather shows a loading dialog and requests weather for a fixed city on an io thread,
 * delivering the result to WeatherObserver on the main thread. A tap on a tile copies that day's
 * list from weather.getHw() into the static selectedDays. It then replaces the chart in
 * hourWeatherScroll with a new TemperatureChartView.
 */
package com.cytetor.solremex;

import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.cytetor.solremex.entity.Weather;
import com.cytetor.solremex.utils.ApiClient;
import com.cytetor.solremex.utils.LoadingDialog;
import com.cytetor.solremex.widget.TemperatureChartView;
import com.solremex.bean.Day;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WeatherActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so the last tapped day's list outlives this activity instance and is shared by every
     * instance.
     */
    public static List<Day> selectedDays;
    /**
     * Stays null until assigned, and onClick ignores taps until then.
     */
    Weather weather;
    private LinearLayout weekWeatherLayout;
    private LinearLayout todayLayout;
    private LinearLayout tomorrowLayout;
    private LinearLayout thirdDayLayout;
    private LinearLayout fourthDayLayout;
    private LinearLayout fifthDayLayout;
    private LinearLayout sixthDayLayout;
    private LinearLayout seventhDayLayout;
    HorizontalScrollView hourWeatherScroll;

    private void loadWeather() {
        LoadingDialog.getInstance().show(this);
        ApiClient.getInstance().getWeatherService().getWeather("西安")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WeatherObserver(this));
    }

    @Override
    public void onClick(View view) {
        if (weather == null) {
            return;
        }
        // Tiles map to indexes 0 (today) through 6 (seventh day), so getHw() needs at least seven
        // entries for every tile to work.
        switch (view.getId()) {
            case R.id.today:
                // A HorizontalScrollView accepts only one direct child, so the old chart must be
                // removed before the new one is added.
                hourWeatherScroll.removeAllViews();
                // selectedDays is set before the chart is created, so the new chart is paired with
                // the tapped day's list.
                selectedDays = weather.getHw().get(0).getDays();
                hourWeatherScroll.addView(new TemperatureChartView(this));
                break;
            case R.id.tomorrow:
                hourWeatherScroll.removeAllViews();
                selectedDays = weather.getHw().get(1).getDays();
                hourWeatherScroll.addView(new TemperatureChartView(this));
                break;
            case R.id.third_day:
                hourWeatherScroll.removeAllViews();
                selectedDays = weather.getHw().get(2).getDays();
                hourWeatherScroll.addView(new TemperatureChartView(this));
                break;
            case R.id.fourth_day:
                hourWeatherScroll.removeAllViews();
                selectedDays = weather.getHw().get(3).getDays();
                hourWeatherScroll.addView(new TemperatureChartView(this));
                break;
            case R.id.fifth_day:
                hourWeatherScroll.removeAllViews();
                selectedDays = weather.getHw().get(4).getDays();
                hourWeatherScroll.addView(new TemperatureChartView(this));
                break;
            case R.id.sixth_day:
                hourWeatherScroll.removeAllViews();
                selectedDays = weather.getHw().get(5).getDays();
                hourWeatherScroll.addView(new TemperatureChartView(this));
                break;
            case R.id.seventh_day:
                hourWeatherScroll.removeAllViews();
                selectedDays = weather.getHw().get(6).getDays();
                hourWeatherScroll.addView(new TemperatureChartView(this));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        weekWeatherLayout = (LinearLayout) findViewById(R.id.week_weather);
        todayLayout = (LinearLayout) findViewById(R.id.today);
        todayLayout.setOnClickListener(this);
        tomorrowLayout = (LinearLayout) findViewById(R.id.tomorrow);
        tomorrowLayout.setOnClickListener(this);
        thirdDayLayout = (LinearLayout) findViewById(R.id.third_day);
        thirdDayLayout.setOnClickListener(this);
        fourthDayLayout = (LinearLayout) findViewById(R.id.fourth_day);
        fourthDayLayout.setOnClickListener(this);
        fifthDayLayout = (LinearLayout) findViewById(R.id.fifth_day);
        fifthDayLayout.setOnClickListener(this);
        sixthDayLayout = (LinearLayout) findViewById(R.id.sixth_day);
        sixthDayLayout.setOnClickListener(this);
        seventhDayLayout = (LinearLayout) findViewById(R.id.seventh_day);
        seventhDayLayout.setOnClickListener(this);
        hourWeatherScroll = (HorizontalScrollView) findViewById(R.id.hour_weather);
        loadWeather();
    }
}
