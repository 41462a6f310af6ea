package com.cytetor.solremex.utils;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The Chinese lunar date of a solar (Gregorian) date and the short text a calendar cell shows
 * under the day number: the lunar day (初一 … 三十), or on the first day of a lunar month the
 * month (正月 … 腊月, 闰 before a leap month). Works from a table of the lunar years 1900-2100;
 * outside it the text is empty.
 */
public class LunarCalendar {
    /**
     * One entry per lunar year from 1900: bits 15..4 are months 1..12, set for a 30-day month
     * (else 29); bits 3..0 the leap month (0 for none), bit 16 set when the leap month has 30 days.
     */
    private static final int[] YEAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2, // 1900-1909
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x18da3, 0x095b0, 0x14977, // 1910-1919
            0x04970, 0x0a4b0, 0x1b0b6, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970, // 1920-1929
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950, // 1930-1939
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557, // 1940-1949
            0x06ca0, 0x0b550, 0x15355, 0x04db0, 0x025b0, 0x18573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0, // 1950-1959
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0, // 1960-1969
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6, // 1970-1979
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x1ad47, 0x0ab60, 0x09570, // 1980-1989
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096e5, 0x092e0, // 1990-1999
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5, // 2000-2009
            0x0a950, 0x0b4a0, 0x0bca4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x05270, 0x0a930, // 2010-2019
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4f0, 0x05260, 0x0ea65, 0x0d520, // 2020-2029
            0x0daa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45, // 2030-2039
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0, // 2040-2049
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0, // 2050-2059
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4, // 2060-2069
            0x092d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0, // 2070-2079
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160, // 2080-2089
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252, // 2090-2099
            0x0d520 // 2100
    };
    /** Lunar new year's day of 1900, the first day of the table. */
    private static final long FIRST_DAY = utcDay(1900, 1, 31);
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] TENS = {"初", "十", "廿"};
    private static final String[] DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    private int solarYear;
    private int solarMonth;
    private int solarDay;
    /** 0 when the date lies outside the table. */
    private int lunarYear;
    private int lunarMonth;
    private int lunarDay;
    private boolean leapMonth;
    private String lunarText = "";

    /** month is 1-12. */
    public void setSolarDate(int year, int month, int day) {
        solarYear = year;
        solarMonth = month;
        solarDay = day;
    }

    public void convertToLunar() {
        long offset = utcDay(solarYear, solarMonth, solarDay) - FIRST_DAY;
        lunarYear = 0;
        if (offset < 0) {
            return;
        }
        int year = 1900;
        while (offset >= yearDays(year)) {
            offset -= yearDays(year);
            if (++year - 1900 >= YEAR_INFO.length) {
                return;
            }
        }
        int info = YEAR_INFO[year - 1900];
        int leap = info & 0xf;
        for (int month = 1; month <= 12; month++) {
            for (int inLeap = 0; inLeap < (month == leap ? 2 : 1); inLeap++) {
                int days = inLeap == 0 ? monthDays(info, month) : leapDays(info);
                if (offset < days) {
                    lunarYear = year;
                    lunarMonth = month;
                    leapMonth = inLeap == 1;
                    lunarDay = (int) offset + 1;
                    return;
                }
                offset -= days;
            }
        }
    }

    public void updateLunarText() {
        if (lunarYear == 0) {
            lunarText = "";
        } else if (lunarDay == 1) {
            lunarText = (leapMonth ? "闰" : "") + MONTHS[lunarMonth - 1] + "月";
        } else if (lunarDay == 20 || lunarDay == 30) {
            lunarText = (lunarDay == 20 ? "二" : "三") + "十";
        } else {
            lunarText = TENS[(lunarDay - 1) / 10] + DIGITS[lunarDay % 10];
        }
    }

    public String getLunarText() {
        return lunarText;
    }

    private static int yearDays(int year) {
        int info = YEAR_INFO[year - 1900];
        int days = (info & 0xf) == 0 ? 0 : leapDays(info);
        for (int month = 1; month <= 12; month++) {
            days += monthDays(info, month);
        }
        return days;
    }

    private static int monthDays(int info, int month) {
        return (info & (0x10000 >> month)) != 0 ? 30 : 29;
    }

    private static int leapDays(int info) {
        return (info & 0x10000) != 0 ? 30 : 29;
    }

    /** Days since 1970-01-01 of a solar date, free of time zones and summer time. */
    private static long utcDay(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis() / 86400000L;
    }
}
