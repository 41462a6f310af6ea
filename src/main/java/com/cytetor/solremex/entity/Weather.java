package com.cytetor.solremex.entity;

import java.util.List;

/**
 * Reply of the weather service (read by Gson): one DayWeather per day, today first.
 */
public class Weather {
    private List<DayWeather> hw;

    public List<DayWeather> getHw() {
        return hw;
    }
}
