/*
 * Drives the prices screen through its variety, period, month and year popups, checking after each
 * choice the labels, whether the month row shows, and how many days the trend chart spans. A
 * second test feeds quarter and month data straight into the chart to check month lengths and leap
 * years. The weather tests start the local server, or start it and stop it at once so that nothing
 * answers. They wait for the forecast or a toast while idling the main looper, then check which
 * day's hourly list the day buttons select.
 */
package com.cytetor.solremex;

import static com.cytetor.solremex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cytetor.solremex.entity.DayWeather;
import com.cytetor.solremex.widget.PricesTrendView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

/** The market prices screen with its popups and trend chart, and the weather screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PricesWeatherTest {

    /** Opens the popup of a selector, picks the option at index and returns the popup's options. */
    private static ListView pick(PriceActivity activity, int selector, int index) {
        // The click opens activity.popupWindow, so it has to come before the list is looked up
        // inside the popup's content view; the index serves as both position and id.
        activity.findViewById(selector).performClick();
        ListView list = (ListView) activity.popupWindow.getContentView().findViewById(R.id.pop_list);
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        // Each pick must dismiss the popup, so the next call starts with no popup open.
        assertFalse(activity.popupWindow.isShowing());
        return list;
    }

    private static int days(PricesTrendView view) {
        // The span sits in a private field read by its name through reflection, so renaming
        // dayCount in PricesTrendView breaks every days() check.
        return ReflectionHelpers.getField(view, "dayCount");
    }

    @Test
    public void pricesFollowTheChoices() {
        PriceActivity activity = Robolectric.buildActivity(PriceActivity.class).setup().get();
        assertEquals(13, activity.<android.widget.AdapterView<?>>findViewById(R.id.horizontallListView).getAdapter().getCount());
        // 366 is a leap year's length; after picking 2015 below, the same whole-year span becomes
        // 365.
        assertEquals(366, days(activity.trendView));

        pick(activity, R.id.relativeLayout_all_produces, 1);
        TextView variety = (TextView) activity.<android.view.ViewGroup>findViewById(R.id.relativeLayout_all_produces).getChildAt(0);
        assertEquals("黄瓜", variety.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.month_color), variety.getCurrentTextColor());

        // Option 1 switches to quarters: the month row appears and its popup offers 4 entries, and
        // quarter 1 of a leap year spans 31 + 29 + 31 = 91 days.
        pick(activity, R.id.data_change, 1);
        assertEquals(View.VISIBLE, activity.priceMonthLayout.getVisibility());
        assertEquals("季度", activity.quarterTv.getText().toString());
        assertEquals(4, pick(activity, R.id.relativeLayout_price_month, 0).getCount());
        assertEquals("1", activity.priceMonthTv.getText().toString());
        assertEquals(91, days(activity.trendView));

        // Option 2 switches to months: the popup offers 12 entries, and index 1 is February, which
        // has 29 days in the leap year.
        pick(activity, R.id.data_change, 2);
        assertEquals(12, pick(activity, R.id.relativeLayout_price_month, 1).getCount());
        assertEquals(29, days(activity.trendView));

        // a click while a popup is open only closes it
        activity.findViewById(R.id.price_year).performClick();
        // This click only closes the year popup that is still open, so no data_change popup is
        // left showing.
        activity.findViewById(R.id.data_change).performClick();
        assertFalse(activity.popupWindow.isShowing());

        // Index 1 of the year popup is 2015, which hides the month row and goes back to a
        // whole-year span of 365 days.
        pick(activity, R.id.price_year, 1);
        assertEquals("2015", activity.priceYearTv.getText().toString());
        assertEquals(View.GONE, activity.priceMonthLayout.getVisibility());
        assertEquals(365, days(activity.trendView));
    }

    @Test
    public void chartCountsTheDaysOfAQuarterAndAMonth() {
        PricesTrendView view = Robolectric.buildActivity(PriceActivity.class).setup().get().trendView;
        ArrayList<Double> values = new ArrayList<>(Arrays.asList(4.0, 5.0, 4.5));
        // Each row holds year, quarter and expected days: 2016 Q1 = 31+29+31 = 91, 2015 Q1 = 90,
        // Q2 = 30+31+30 = 91, Q3 = 31+31+30 = 92, Q4 = 31+30+31 = 92.
        String[][] quarters = {{"2016", "1", "91"}, {"2015", "1", "90"}, {"2016", "2", "91"}, {"2016", "3", "92"}, {"2015", "4", "92"}};
        for (String[] q : quarters) {
            view.setQuarterData(q[0], q[1], values);
            // The message names the year and period of a failing row; only the year and period set
            // the count, since values is the same in every row.
            assertEquals(q[0] + " Q" + q[1], Integer.parseInt(q[2]), days(view));
        }
        // February has 29 days in 2016 and 28 in 2015; April has 30 and December 31.
        String[][] months = {{"2016", "2", "29"}, {"2015", "2", "28"}, {"2015", "4", "30"}, {"2015", "12", "31"}};
        for (String[] m : months) {
            view.setMonthData(m[0], m[1], values);
            assertEquals(m[0] + "-" + m[1], Integer.parseInt(m[2]), days(view));
        }
    }

    @Test
    public void weatherShowsTheTappedDay() throws Exception {
        // startServer also resets the database and points the app at the new port through the
        // solremex.server property.
        HttpServer server = TestSupport.startServer();
        try {
            WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
            activity.findViewById(R.id.tomorrow).performClick(); // before the forecast arrives
            // Either hourly views or a toast ends the wait, so a failed fetch stops early instead
            // of running to the 30 s limit.
            waitFor(() -> activity.hourWeatherScroll.getChildCount() > 0 || ShadowToast.getLatestToast() != null);
            // The server sends seven days, and once the forecast is in, the static selectedDays
            // list holds 24 entries, even though tomorrow was tapped before the data arrived.
            assertEquals(7, activity.weather.getHw().size());
            assertEquals(24, WeatherActivity.selectedDays.size());
            activity.findViewById(R.id.third_day).performClick();
            // assertSame requires that selectedDays be the third day's own list object (index 2),
            // not an equal copy.
            assertSame(((DayWeather) activity.weather.getHw().get(2)).getDays(), WeatherActivity.selectedDays);
            // After the day changes, the scroll view still has exactly one child, so its content
            // is replaced rather than added to.
            assertEquals(1, activity.hourWeatherScroll.getChildCount());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void weatherWithoutServerSaysNetworkError() throws Exception {
        // Stopping the server at once leaves the property pointing at a closed port, so the
        // forecast request fails to connect.
        TestSupport.startServer().stop(0);
        WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        waitFor(() -> activity.hourWeatherScroll.getChildCount() > 0 || ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        // With no forecast loaded, tapping today adds nothing to the scroll view.
        activity.findViewById(R.id.today).performClick();
        assertEquals(0, activity.hourWeatherScroll.getChildCount());
    }
}
