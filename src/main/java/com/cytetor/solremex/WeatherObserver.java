/*
 * Handles weather results from an RxJava stream for WeatherActivity. Each onNext casts the item to
 * Weather, stores it and adds a temperature chart to hourWeatherScroll; onError shows a
 * network-error toast. Both paths dismiss the loading dialog.
 */
package com.cytetor.solremex;

import android.widget.Toast;

import com.cytetor.solremex.entity.Weather;
import com.cytetor.solremex.utils.LoadingDialog;
import com.cytetor.solremex.widget.TemperatureChartView;

import rx.Observer;

/**
 * Observer used to handle weather data from background thread
 */
class WeatherObserver implements Observer {
    final WeatherActivity activity;

    WeatherObserver(WeatherActivity activity) {
        this.activity = activity;
    }

    public void loadWeather(Weather weather) {
        activity.weather = weather;
        // selectedDays is static on WeatherActivity and is taken from the first hw entry, so hw
        // needs at least one element.
        WeatherActivity.selectedDays = weather.getHw().get(0).getDays();
        // Every onNext adds one more chart view; earlier charts are not removed.
        activity.hourWeatherScroll.addView(new TemperatureChartView(activity));
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        LoadingDialog.getInstance().dismiss();
        Toast.makeText(activity, activity.getString(R.string.network_error),
                       Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNext(Object weather) {
        loadWeather((Weather) weather);
    }
}
