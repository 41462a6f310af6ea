package com.cytetor.solremex.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The lunar text of the calendars' cells on dates whose lunar date is known. */
public class LunarCalendarTest {
    private static String text(int year, int month, int day) {
        LunarCalendar lunar = new LunarCalendar();
        lunar.setSolarDate(year, month, day);
        lunar.convertToLunar();
        lunar.updateLunarText();
        return lunar.getLunarText();
    }

    @Test
    public void eachKindOfDateGivesItsText() {
        // a new year's day: the month's name
        assertEquals("正月", text(2016, 2, 8));
        // 2017 has a leap sixth month of 30 days
        assertEquals("闰六月", text(2017, 7, 23));
        assertEquals("三十", text(2017, 8, 21));
        assertEquals("廿一", text(2024, 3, 1));
        // before and after the table: no text, no failure
        assertEquals("", text(1900, 1, 30));
        assertEquals("", text(2101, 6, 1));
    }
}
