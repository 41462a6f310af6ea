/*
 * Runs the plan screens in Robolectric as a signed-in user, with an HTTP server that setUp starts
 * and tearDown stops. setUp builds MainActivity once so its first launch runs, then opens the
 * "data" preferences and a SqliteHelper, which the tests read and write directly. makePlan builds
 * a plan without the screen: it writes the choices to preferences, fetches plan records from
 * ApiClient and runs their SQL. The helpers find a text view by its exact text, send swipes as a
 * down and up pair, and run a child screen for a result, handing that result back to the caller.
 */
package com.cytetor.solremex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytetor.solremex.fragment.OrderFragment;
import com.cytetor.solremex.fragment.PlanCallback;
import com.cytetor.solremex.utils.ApiClient;
import com.cytetor.solremex.utils.LunarCalendar;
import com.cytetor.solremex.utils.PlanQueryHelper;
import com.cytetor.solremex.utils.RecordParser;
import com.cytetor.solremex.utils.SqliteHelper;
import com.cytetor.solremex.widget.DayHorizonListView;
import com.solremex.EntityDao;
import com.solremex.bean.Nsl_yhjl;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.function.Consumer;

/** The plan screens as a signed-in user meets them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PlansTest {
    /**
     * Zero-padded yyyy-MM-dd, the form in which plan dates go into preferences and the database;
     * the date picker and dialog show months and days without padding.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private HttpServer server;
    private Application app;
    private SharedPreferences prefs;
    private SqliteHelper db;

    /** Hosts the plan tab alone. */
    public static class Host extends FragmentActivity implements PlanCallback {
    }

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        // the first launch reads the data files
        Robolectric.buildActivity(MainActivity.class).create();
        prefs = app.getSharedPreferences("data", Context.MODE_PRIVATE);
        TestSupport.signedIn();
        // commit writes synchronously, so the flag is stored before any screen reads it.
        prefs.edit().putBoolean("chaqiDownState", true).commit();
        db = new SqliteHelper(app);
    }

    @After
    public void tearDown() {
        db.close();
        server.stop(0);
    }

    /** A cucumber plan of stubble 51 planted on the day, no seedlings, made as PlantplanDataTask makes it. */
    private void makePlan(Calendar plant) {
        // The crop, seedling choice and planting date go into preferences before createPlan runs.
        prefs.edit().putString("cropId", "29").putString("isSeed", "0").putString("plantTime", format.format(plant.getTime())).commit();
        for (String record : ApiClient.getInstance().createPlan(app, "51")) {
            // A record may hold several statements separated by semicolons, and each one is
            // executed on its own.
            for (String sql : new RecordParser(record).toSql().split(";")) {
                db.execSql(sql);
            }
        }
        // Id 1 is the row id that status() and the tests' update statements address in nsl_jhgk.
        prefs.edit().putInt("jhGkId", 1).commit();
    }

    private static Calendar day(int months, int dayOfMonth) {
        Calendar day = Calendar.getInstance();
        // The month is moved first and the day set after. For example, from the 31st, adding one
        // month clamps to that month's last day, and setting day 20 then gives the 20th.
        day.add(Calendar.MONTH, months);
        day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        return day;
    }

    private static TextView find(View view, String text) {
        // Searches depth-first and checks the view itself before its children, so it returns the
        // first match in child order, or null.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        // The instanceof test in the loop condition stops the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void swipe(Activity activity, float fromX, float toX) {
        // Only a down and an up event are sent, with no moves; going from x 300 to x 50 is a
        // leftward swipe, which these tests use to move one month forward.
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    /** Taps the view, runs the user's choice on the screen it opens for a result and hands the result back. */
    private static <T extends Activity> void pick(Activity from, View view, Class<T> screen, Consumer<T> choice) {
        view.performClick();
        // get removes the started intent from the queue; that same intent builds the child screen
        // and is also the request that receiveResult answers.
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        T opened = Robolectric.buildActivity(screen, started).setup().get();
        choice.accept(opened);
        shadowOf(from).receiveResult(started, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }

    /** Taps the day of month on the next month's page of the date picker. */
    private static Consumer<SelectCalendarActivity> nextMonthDay(String dayOfMonth) {
        return picker -> {
            // After one leftward swipe, monthLayouts index 1 holds the next month's page; the
            // click goes to the number's parent, the whole day cell.
            swipe(picker, 300, 50);
            ((View) find((View) picker.monthLayouts.get(1), dayOfMonth).getParent()).performClick();
        };
    }

    @Test
    public void planIsMadeFromTheChoicesAndStored() throws Exception {
        PlantplanActivity screen = Robolectric.buildActivity(PlantplanActivity.class).setup().get();
        // The year popup opens, and list item 1 sets the year text to 2015.
        screen.yearPlanTv.performClick();
        ((ListView) screen.popupWindow.getContentView().findViewById(R.id.pop_list)).performItemClick(null, 1, 1);
        assertEquals("2015", screen.yearPlanTv.getText().toString());
        pick(screen, screen.cropsTv, CropsListActivity.class,
                crops -> find(crops.findViewById(R.id.cropsListLayout), "黄瓜").performClick());
        assertEquals("黄瓜", screen.cropsTv.getText().toString());

        screen.findViewById(R.id.batch).performClick();
        screen.cropViews.get(0).performClick();
        // The planting date is the 20th of next month and the seedling date the 5th, set through
        // two pickers opened from the dialog.
        pick(screen, screen.dateDialog.findViewById(R.id.imgCalander), SelectCalendarActivity.class, nextMonthDay("20"));
        screen.dateDialog.findViewById(R.id.yes).performClick();
        pick(screen, screen.dateDialog.findViewById(R.id.imgCalanderSeed), SelectCalendarActivity.class, nextMonthDay("5"));
        screen.dateDialog.findViewById(R.id.dialogConfirm1).performClick();
        Calendar plant = day(1, 20);
        assertEquals("春茬", screen.batchTv.getText().toString());
        // The date text keeps the month unpadded, so March shows as "-3-20" and not "-03-20".
        assertEquals(plant.get(Calendar.YEAR) + "-" + (plant.get(Calendar.MONTH) + 1) + "-20", screen.dateTv.getText().toString());
        assertEquals("是", screen.judgeTv.getText().toString());

        screen.findViewById(R.id.confirm).performClick();
        // Plan generation finishes off the main thread, so the test polls until the screen
        // finishes.
        TestSupport.waitFor(screen::isFinishing);
        assertTrue(ShadowToast.showedToast("种植计划生成完毕"));
        assertEquals(1, prefs.getInt("jhGkId", 0));
        // PlanQueryHelper gives one calendar label for the planting date and another for the
        // seeding date.
        assertEquals("定植", new PlanQueryHelper(app, format.format(plant.getTime())).getCalendarIndication());
        assertEquals("播种", new PlanQueryHelper(app, format.format(day(1, 5).getTime())).getCalendarIndication());
    }

    @Test
    public void planScreenRefusesWhatIsMissingOrWrong() throws Exception {
        PlantplanActivity screen = Robolectric.buildActivity(PlantplanActivity.class).setup().get();
        View submit = screen.findViewById(R.id.confirm);
        submit.performClick();
        // Checks run in order, crop first and then batch, so each click reports only the first
        // thing missing.
        assertEquals("请选择农作物", ShadowToast.getTextOfLatestToast());
        screen.cropsTv.setText("黄瓜");
        submit.performClick();
        assertEquals("请选择农作物茬期", ShadowToast.getTextOfLatestToast());
        screen.cropViews.get(0).performClick();
        screen.dateDialog.findViewById(R.id.yes).performClick();
        // Equal seeding and planting dates are refused, because seeding must come strictly
        // earlier.
        screen.timeEdit.setText("2027-3-5");
        screen.seedTimeEdit.setText("2027-3-5");
        submit.performClick();
        assertEquals("播种时间必须早于定植时间，请重新选择", ShadowToast.getTextOfLatestToast());

        // an earlier plan left its flags; the server takes the request and never answers: the
        // screen stays free while it waits, and says so once the server drops it, and stays
        prefs.edit().putBoolean("zzjhDownState", true).putBoolean("baseDownState", true).commit();
        // The socket takes connections into its backlog but never reads from them, so the request
        // hangs with no answer.
        ServerSocket silent = new ServerSocket(0);
        System.setProperty("solremex.server", "http://127.0.0.1:" + silent.getLocalPort() + "/");
        screen.seedTimeEdit.setText("2027-2-5");
        submit.performClick();
        assertEquals("正在生成种植计划，请等待", ShadowToast.getTextOfLatestToast());
        // The submit button stays disabled while the request is pending, so the plan cannot be
        // submitted twice.
        assertFalse(submit.isEnabled());
        // Closing the socket drops the pending connection, the request fails, and the network
        // error toast is shown.
        silent.close();
        TestSupport.waitFor(() -> app.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertTrue(submit.isEnabled());

        // With the nsl_nzw table emptied, the crop list finds no rows and reports that data is not
        // ready.
        db.execSql("delete from nsl_nzw");
        Robolectric.buildActivity(CropsListActivity.class).setup();
        assertEquals("数据未初始化完毕，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void datePickerTurnsMonthsAndGivesTheDayTapped() {
        SelectCalendarActivity picker = Robolectric.buildActivity(SelectCalendarActivity.class).setup().get();
        // Left, right and left again leave the picker one month ahead, and page index 1 is the one
        // attached under selectMonth.
        swipe(picker, 300, 50);
        swipe(picker, 50, 300);
        swipe(picker, 300, 50);
        View page = (View) picker.monthLayouts.get(1);
        assertEquals(picker.findViewById(R.id.selectMonth), page.getParent());
        Calendar next = day(1, 15);
        int year = next.get(Calendar.YEAR), month = next.get(Calendar.MONTH) + 1;
        // The month title is the first child of the page's first row, shown as year, 年, month and
        // 月, with the month unpadded.
        assertEquals(year + "年" + month + "月", ((TextView) ((ViewGroup) ((ViewGroup) page).getChildAt(0)).getChildAt(0)).getText());

        TextView fifteenth = find(page, "15");
        LunarCalendar lunar = new LunarCalendar();
        lunar.setSolarDate(year, month, 15);
        lunar.convertToLunar();
        lunar.updateLunarText();
        // The lunar text the cell shows must match LunarCalendar's text for the same solar date.
        assertEquals(lunar.getLunarText(), ((TextView) ((ViewGroup) fifteenth.getParent()).getChildAt(1)).getText().toString());
        ((View) fifteenth.getParent()).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picked date comes back under "date" as year-month-day, with the month unpadded.
        assertEquals(year + "-" + month + "-15", shadowOf(picker).getResultIntent().getStringExtra("date"));
    }

    private int status() {
        Cursor cursor = db.query("select status from nsl_jhgk where id=1");
        // Assumes the row with id 1 exists; moveToNext is not checked before getInt is called.
        cursor.moveToNext();
        int status = cursor.getInt(0);
        cursor.close();
        return status;
    }

    @Test
    public void planTabListsThePlanAndDeletesItAfterYes() throws Exception {
        Calendar plant = Calendar.getInstance();
        // The plan was planted yesterday, so it is listed as in progress and in its planting
        // period.
        plant.add(Calendar.DATE, -1);
        makePlan(plant);
        OrderFragment tab = new OrderFragment();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view can be read at once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View row = tab.getView().findViewById(R.id.orderListLinearLayout);
        assertEquals("黄瓜-春茬", ((TextView) row.findViewById(R.id.orderTopTV1)).getText());
        assertEquals("定植期", ((TextView) row.findViewById(R.id.orderTopTV2)).getText());
        assertEquals("计划状态：进行中", ((TextView) row.findViewById(R.id.orderContentTV1)).getText());
        assertEquals("是否育苗：否", ((TextView) row.findViewById(R.id.orderContentTV3)).getText());
        assertEquals("定植时间：" + format.format(plant.getTime()), ((TextView) row.findViewById(R.id.orderContentTV4)).getText());

        row.findViewById(R.id.orderContentDeleteButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.noButton).performClick();
        // Answering no leaves the plan's status as it was.
        assertEquals(2, status());
        row.findViewById(R.id.orderContentDeleteButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesButton).performClick();
        assertEquals("该计划已被删除", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewGroup) tab.getView().findViewById(R.id.orderListLinearLayout)).getChildCount());
        // the server forgets it too: its plans, stored over the local ones, keep status 4
        for (int i = 0; i < 50 && !(ApiClient.getInstance().syncPlan(app) && status() == 4); i++) {
            Thread.sleep(100);
        }
        assertEquals(4, status());
    }

    @Test
    public void planTabListsAPlanWithoutPlantingTime() {
        makePlan(Calendar.getInstance());
        db.execSql("update nsl_jhgk set sch_plant_time=null where id=1");
        OrderFragment tab = new OrderFragment();
        Robolectric.buildActivity(Host.class).setup().get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, tab).commitNow();
        // With the planting time null, the label is shown with nothing after the colon.
        assertEquals("定植时间：", ((TextView) tab.getView().findViewById(R.id.orderContentTV4)).getText());
    }

    @Test
    public void planCalendarShowsThePlanMonthsAndWrapsRoundThem() {
        Robolectric.buildActivity(CalendarActivity.class).setup();
        // With no plan yet, the calendar only shows a toast.
        assertEquals("还未生成种植计划", ShadowToast.getTextOfLatestToast());

        // a plan that starts two months on: this month lies outside it
        Calendar plant = day(2, 10);
        makePlan(plant);
        Calendar end = day(2, 10);
        end.add(Calendar.DATE, 90);
        // Counts months from this month to the plan's end, 90 days after planting. For example,
        // from November (index 10) to April of next year (index 3): 1 × 12 + 3 − 10 = 5.
        int endPage = (end.get(Calendar.YEAR) - Calendar.getInstance().get(Calendar.YEAR)) * 12
                + end.get(Calendar.MONTH) - Calendar.getInstance().get(Calendar.MONTH);
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        assertEquals(2, calendar.startPage);
        assertEquals(endPage, calendar.endPage);
        View weeks = calendar.findViewById(R.id.weekLayout);
        TextView today = find(weeks, String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
        // A text colour of -1 is opaque white (0xFFFFFFFF).
        assertEquals(-1, today.getCurrentTextColor());

        // Swiping forward from a page before the plan jumps to its first page and shows a toast.
        swipe(calendar, 300, 50);
        assertEquals("跳转到该种植计划起始日期", ShadowToast.getTextOfLatestToast());
        assertEquals(2, calendar.currentPage);
        assertEquals(weeks, ((View) calendar.monthViews.get(2)).getParent());
        assertNotNull(find(weeks, "定植"));
        // Swiping back from the first plan page wraps round to the end page.
        swipe(calendar, 50, 300);
        assertEquals("跳转到该种植计划结束日期", ShadowToast.getTextOfLatestToast());
        assertEquals(endPage, calendar.currentPage);
        // From the end page, a forward swipe wraps round to the start, and the next one moves on
        // normally.
        swipe(calendar, 300, 50);
        assertEquals(2, calendar.currentPage);
        swipe(calendar, 300, 50);
        assertEquals(3, calendar.currentPage);
        assertEquals(weeks, ((View) calendar.monthViews.get(3)).getParent());
    }

    @Test
    public void dayPageShowsThePeriodTheTasksDoneAndTheNotesOfThatDay() throws Exception {
        Calendar plant = day(2, 10);
        makePlan(plant);
        String date = format.format(plant.getTime());
        // Sets the confirm time for the task row with zwjh_id 2903 to the planting day, so that
        // the day page lists it.
        db.execSql("update nsl_zzjh set confirm_time='" + date + "' where zwjh_id=2903");
        File voice = new File(app.getFilesDir(), "note.amr");
        new FileOutputStream(voice).close();
        // Gives the empty voice file a 12000 ms duration with no preparation delay, so playback
        // has a length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getPath()), new ShadowMediaPlayer.MediaInfo(12000, 0));
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        EntityDao<Nsl_yhjl> notes = EntityDao.getInstance(calendar, Nsl_yhjl.class);
        notes.save(new Nsl_yhjl(1, "浇了定植水", plant.getTime(), "/sdcard/a.jpg", null, null, null, null, null, voice.getPath()));
        Calendar other = day(2, 11);
        // This note is dated the next day, so the planting day's page must leave it out.
        notes.save(new Nsl_yhjl(2, "另一天", other.getTime(), null, null, null, null, null, null, null));

        swipe(calendar, 300, 50);
        ((View) find((View) calendar.monthViews.get(2), "定植").getParent()).performClick();
        NSLRecordActivity page = Robolectric.buildActivity(NSLRecordActivity.class,
                shadowOf(calendar).getNextStartedActivity()).setup().get();
        // Runs the loading that the page posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // The title is built from the stored date string, so the month keeps its zero padding.
        assertEquals(date.substring(0, 4) + "年" + date.substring(5, 7) + "月", page.dateText.getText().toString());
        assertEquals("定植期", page.todoText.getText().toString());
        // Two rows: the confirmed task and the note for that day.
        assertEquals(2, page.todoLayout.getChildCount());
        assertEquals("选晴天上午定植，株距30厘米，定植后浇透水",
                ((TextView) page.todoLayout.getChildAt(0).findViewById(R.id.doneTextView)).getText());
        View note = page.todoLayout.getChildAt(1);
        assertEquals("浇了定植水", ((TextView) note.findViewById(R.id.doneTextView)).getText());
        assertEquals("12\"", ((TextView) note.findViewById(R.id.recorder_time)).getText());
        // For a 12-second clip the bar is voiceBaseWidth plus a fifth of voiceMaxWidth.
        assertEquals(page.voiceBaseWidth + page.voiceMaxWidth / 5, note.findViewById(R.id.recorder_length).getLayoutParams().width);
        assertEquals(1, ((GridView) note.findViewById(R.id.gridView)).getAdapter().getCount());
        note.findViewById(R.id.recorder_length).performClick();
        View playing = note.findViewById(R.id.id_recorder_anim);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(((AnimationDrawable) playing.getBackground()).isRunning());
        // 13 s after the click the 12 s clip has ended, and the animation background has been
        // replaced.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertFalse(playing.getBackground() instanceof AnimationDrawable);

        // a day of the year before (a page before January): the strip centres that day
        Calendar before = Calendar.getInstance();
        before.add(Calendar.MONTH, -12);
        // Twelve months back and three days on, matching the month and day extras given to the
        // page.
        before.add(Calendar.DATE, 3);
        View strip = Robolectric.buildActivity(NSLRecordActivity.class, new Intent().putExtra("month", "-12")
                .putExtra("day", "3")).setup().get().findViewById(R.id.dayHorizontalListView2);
        shadowOf(Looper.getMainLooper()).idle();
        // The selected strip item keeps its Date in the tag view, and it must match the expected
        // day.
        assertEquals(format.format(before.getTime()),
                format.format(((DayHorizonListView) strip).getSelectedView().findViewById(R.id.tag).getTag()));
    }
}
