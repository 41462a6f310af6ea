package com.cytetor.solremex.entity;

import com.solremex.bean.Day;

import java.util.ArrayList;

/**
 * The hours of one day of the weather reply.
 */
public class DayWeather {
    private ArrayList<Day> days;

    public ArrayList<Day> getDays() {
        return days;
    }
}
