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
    public void knownDatesGiveTheirLunarDayOrMonth() {
        // new year's days: the month's name
        assertEquals("正月", text(2016, 2, 8));
        assertEquals("正月", text(1900, 1, 31));
        // 2017 has a leap sixth month of 30 days; 2033 a leap eleventh month
        assertEquals("闰六月", text(2017, 7, 23));
        assertEquals("三十", text(2017, 8, 21));
        assertEquals("七月", text(2017, 8, 22));
        assertEquals("闰冬月", text(2033, 12, 22));
        // mid-autumn day, new year's eve and the tens
        assertEquals("十五", text(2024, 9, 17));
        assertEquals("三十", text(2023, 1, 21));
        assertEquals("初十", text(2024, 2, 19));
        assertEquals("二十", text(2024, 2, 29));
        assertEquals("廿一", text(2024, 3, 1));
        // outside the table: no text, no failure
        assertEquals("", text(1900, 1, 30));
        assertEquals("", text(2101, 6, 1));
    }
}
