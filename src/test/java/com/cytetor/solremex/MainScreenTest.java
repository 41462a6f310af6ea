/*
 * Uses the main screen as a farmer would, with an HTTP server started before each test and stopped
 * after it. setUp only creates MainActivity, which imports the data files, and each test sets up
 * the database or preferences before show() starts, resumes and shows it. Small helpers read the
 * screen: dayList renders the day's rows as "text|button or status", row finds a to-do row by its
 * text, and tapDay taps a cell of the five-day strip. Other screens opened from here are built
 * separately from the recorded intents. turning checks for auto-scroll threads by scanning every
 * live thread's stack.
 */
package com.cytetor.solremex;

import static com.cytetor.solremex.TestSupport.day;
import static com.cytetor.solremex.TestSupport.plan;
import static com.cytetor.solremex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.cytetor.solremex.fragment.CommunicationFragment;
import com.cytetor.solremex.utils.DatabaseHolder;
import com.cytetor.solremex.utils.LoadingDialog;
import com.cytetor.solremex.utils.SqliteHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** The main screen and its home tab, used as a farmer would against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    // operation_desc of steps 2901, 2903, 2905 (data file zwjh_29)
    public static final String SOW = "浸种催芽后播种于穴盘，覆土1厘米，床温保持25至30度";
    public static final String PLANT = "选晴天上午定植，株距30厘米，定植后浇透水";
    public static final String HOE = "缓苗后中耕松土，提高地温，促进发根";
    /**
     * Step 2902, the one the home-tab test marks done today.
     */
    public static final String TEND = "白天20至25度，夜间12至15度，见干见湿浇水，防止徒长";
    /**
     * Appears only with the plan made by plan(30, 12).
     */
    public static final String TIE = "植株6至7片叶时吊蔓，及时绕蔓";

    /**
     * Per-test state; controller is created in setUp and driven further by show().
     */
    private HttpServer server;
    private Application app;
    private SharedPreferences prefs;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("data", Context.MODE_PRIVATE);
        // the first launch reads the data files
        controller = Robolectric.buildActivity(MainActivity.class).create();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void sql(String sql) {
        // A new helper for each statement, closed right after, so the screen keeps no handle from
        // the test.
        SqliteHelper db = new SqliteHelper(app);
        db.execSql(sql);
        db.close();
    }

    private String query(String sql) {
        SqliteHelper db = new SqliteHelper(app);
        Cursor cursor = db.query(sql);
        // null when the query returns no row.
        String value = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        db.close();
        return value;
    }

    private void show() {
        // visible() attaches the window so views get real sizes, which tapDay needs to find the
        // strip's width.
        main = controller.start().resume().visible().get();
        idle();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the day's list, each with its button or status text. */
    private List<String> dayList() {
        ViewGroup list = (ViewGroup) main.findViewById(R.id.todoLinearLayout);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            boolean todo = row.findViewById(R.id.todoTextView) != null;
            rows.add(((TextView) row.findViewById(todo ? R.id.todoTextView : R.id.doneTextView)).getText() + "|"
                    + ((TextView) row.findViewById(todo ? R.id.mainToDoButton1 : R.id.statusTextView)).getText());
        }
        return rows;
    }

    private View row(String task) {
        ViewGroup list = (ViewGroup) main.findViewById(R.id.todoLinearLayout);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.todoTextView)).getText().toString().equals(task)) {
                return list.getChildAt(i);
            }
        }
        // Fails the test with the missing task's text.
        throw new AssertionError(task);
    }

    /** A tap on one of the five day cells (2 is the chosen day). */
    private void tapDay(int cell) {
        View strip = main.findViewById(R.id.dayHorizontalListView);
        // Centre of the cell: width / 5 * (cell + 0.5); with a 500-pixel strip, cell 1 gives x =
        // 150.
        float x = strip.getWidth() / 5f * (cell + 0.5f);
        long now = SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        // A down and an up 50 ms apart at the same point are read as a tap.
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 5, 0));
        // A second of looper time for the strip's click handling and the reloading of the day's
        // list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private Intent nextStarted() {
        return shadowOf(main).getNextStartedActivity();
    }

    /** Whether some thread still runs the picture pager's page turner. */
    private static boolean turning(Class<? extends Runnable> turner) {
        // Scans every thread's stack for a frame of the given class, so the turner is found on
        // whatever thread runs it.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().equals(turner.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void fourTabsMoveTheSelectionAndTheExitBroadcastClosesTheScreen() {
        show();
        TabWidget bar = main.tabHost.getTabWidget();
        View[] tabs = new View[bar.getTabCount()];
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i] = bar.getChildTabViewAt(i);
            titles.add(((TextView) tabs[i].findViewById(R.id.textview)).getText().toString());
        }
        assertEquals(Arrays.asList("首页", "计划", "交流", "我"), titles);
        tabs[2].performClick();
        idle();
        // Tab index 2 is the one titled "交流", whose fragment is registered under that tag.
        assertEquals(2, main.tabHost.getCurrentTab());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("交流") instanceof CommunicationFragment);
        // The unselected tab goes back to the tab colour and its plain icon, and the selected one
        // gets tabSelected and its alternate icon.
        assertEquals(main.getResources().getColor(R.color.tab), ((TextView) tabs[0].findViewById(R.id.textview)).getCurrentTextColor());
        assertEquals(R.mipmap.firstpage, shadowOf(((ImageView) tabs[0].findViewById(R.id.imageview)).getDrawable()).getCreatedFromResId());
        assertEquals(main.getResources().getColor(R.color.tabSelected), ((TextView) tabs[2].findViewById(R.id.textview)).getCurrentTextColor());
        assertEquals(R.mipmap.communication1, shadowOf(((ImageView) tabs[2].findViewById(R.id.imageview)).getDrawable()).getCreatedFromResId());
        tabs[0].performClick();
        idle();
        assertEquals(0, main.tabHost.getCurrentTab());

        main.sendBroadcast(new Intent("action.exit"));
        idle();
        // The exit broadcast alone finishes the activity, with no tab click involved.
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeTabListsTodaysTasksOfThePlanWithTheDoneOnesMarked() throws Exception {
        plan(25, 7);
        // Confirming step 2902 today in local time is why its row shows the done status.
        sql("update nsl_zzjh set confirm_time=date('now','localtime') where zwjh_id=2902");
        show();
        assertEquals("今日我要做", text(main, R.id.mainToDoTextView1));
        assertEquals("育苗期(苗期管理)", text(main, R.id.mainToDoTextView2));
        assertEquals("黄瓜-春茬", text(main, R.id.mainJieduanTextView));
        // active today: tending the seedlings (done today) and hoeing; overdue and not confirmed: sowing and planting
        List<String> rows = dayList();
        assertEquals(4, rows.size());
        assertTrue(rows.containsAll(Arrays.asList(TEND + "|已完成", HOE + "|完成", SOW + "|完成", PLANT + "|完成")));
        // and the list leaves no database handle open
        Field openCount = DatabaseHolder.class.getDeclaredField("openCount");
        openCount.setAccessible(true);
        assertEquals(0, ((AtomicInteger) openCount.get(DatabaseHolder.getInstance())).get());
    }

    @Test
    public void aTaskIsConfirmedAtOnceOrOnThePickedDateAndTheReplannedStepsAreStored() throws Exception {
        plan(25, 7);
        show();
        TextView hoe = (TextView) row(HOE).findViewById(R.id.mainToDoButton1);
        hoe.performClick();
        // Confirming at once hides the button and writes today's date into both nsl_zzjh and
        // nsl_level10_record.
        assertEquals(View.GONE, hoe.getVisibility());
        assertEquals(day(0), query("select confirm_time from nsl_zzjh where zwjh_id=2905"));
        assertEquals(day(0), query("select confirm_time from nsl_level10_record where zwjh_id=2905"));
        // today's page (from the calendar) lists it once
        NSLRecordActivity page = Robolectric.buildActivity(NSLRecordActivity.class,
                new Intent().putExtra("month", "0").putExtra("day", "0")).setup().get();
        idle();
        // One child only: the confirmed task is listed as done, not also as to-do.
        assertEquals(1, page.todoLayout.getChildCount());
        assertEquals(HOE, ((TextView) page.todoLayout.getChildAt(0).findViewById(R.id.doneTextView)).getText().toString());

        // planted two days late
        View planting = row(PLANT);
        planting.findViewById(R.id.mainToDoButton1).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        String[] late = day(-5).split("-");
        // DatePicker months are zero-based, hence the minus one.
        picker.updateDate(Integer.parseInt(late[0]), Integer.parseInt(late[1]) - 1, Integer.parseInt(late[2]));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(ShadowToast.showedToast("正在获取最新计划，请稍等"));
        // The row shows the picked date at once, while the replanned steps arrive later and are
        // announced by the second toast.
        assertEquals(day(-5), ((TextView) planting.findViewById(R.id.planDateTextView)).getText().toString());
        waitFor(() -> "最新计划获取完毕".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(day(-5), query("select date(confirm_time) from nsl_zzjh where zwjh_id=2903"));
        // watering after planting (days 2..6) moves with it
        assertEquals(day(-3), query("select date(start_send_time) from nsl_zzjh where zwjh_id=2904"));
    }

    @Test
    public void anotherDayShowsWhatWasDoneOrWhatComes() throws Exception {
        plan(25, 7);
        // Step 2901 confirmed yesterday, so yesterday's view lists it as done.
        sql("update nsl_zzjh set confirm_time=date('now','localtime','-1 day') where zwjh_id=2901");
        show();
        // Tapping recentres the strip: after cell 1, yesterday becomes the chosen cell 2, so cell
        // 4 below is two days later, tomorrow.
        tapDay(1);
        assertEquals("昨日我已做", text(main, R.id.mainToDoTextView1));
        assertEquals(Arrays.asList(SOW + "|已完成"), dayList());

        tapDay(4);
        assertEquals("明日我要做", text(main, R.id.mainToDoTextView1));
        // tending ends today; hoeing goes on, planting is still open
        List<String> rows = dayList();
        assertEquals(2, rows.size());
        assertTrue(rows.containsAll(Arrays.asList(HOE + "|", PLANT + "|")));
    }

    @Test
    public void choosingCropAndStubbleMakesTheHomePageFollowTheirPlan() throws Exception {
        plan(25, 7);
        // With no crop, stubble or plan id stored, the home list starts empty.
        prefs.edit().remove("jhGkId").remove("crop").remove("chaqi").commit();
        show();
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.todoLinearLayout)).getChildCount());
        main.findViewById(R.id.mainJieduanTextView).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialogConfirm).performClick();
        assertTrue(ShadowToast.showedToast("请选择作物"));
        // Confirming with nothing picked shows both toasts.
        assertTrue(ShadowToast.showedToast("请选择茬期"));

        main.findViewById(R.id.mainJieduanTextView).performClick();
        // Looked up through the dialog fetched before, so reopening shows that same dialog
        // instance again.
        ViewGroup crops = (ViewGroup) dialog.findViewById(R.id.addEven);
        ViewGroup stubbles = (ViewGroup) dialog.findViewById(R.id.addEven2);
        assertEquals("黄瓜", ((TextView) crops.getChildAt(0).findViewById(R.id.agentNameTextView)).getText().toString());
        assertEquals("春茬", ((TextView) stubbles.getChildAt(0).findViewById(R.id.agentNameTextView)).getText().toString());
        crops.getChildAt(0).performClick();
        stubbles.getChildAt(0).performClick();
        dialog.findViewById(R.id.dialogConfirm).performClick();
        idle();
        assertEquals("黄瓜-春茬", text(main, R.id.mainJieduanTextView));
        assertEquals(1, prefs.getInt("jhGkId", 0));
        // Picking "黄瓜" and "春茬" stores plan id 1 and crop id "29".
        assertEquals("29", prefs.getString("cropId", null));
        assertEquals("今日我要做", text(main, R.id.mainToDoTextView1));
        assertEquals(4, dayList().size());
    }

    @Test
    public void aTaskShowsItsTechniqueStoredOrFetchedWithItsPictures() throws Exception {
        plan(30, 12);
        show();
        // stored by the data files
        row(PLANT).performClick();
        Intent detail = nextStarted();
        // PLANT's technique is stored by the data files as row 103, so the detail opens without a
        // fetch.
        assertEquals(103, detail.getLongExtra("id", 0));
        assertEquals("初花期(吊蔓)", detail.getStringExtra("period"));

        // fetched from the server, stored, its pictures fetched into the picture folder
        row(TIE).performClick();
        // TIE's technique is not stored, so the detail starts only after the server reply.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        detail = nextStarted();
        assertEquals(201, detail.getLongExtra("id", 0));
        // The pictures are fetched after the detail has started, so they are waited for
        // separately.
        waitFor(() -> LoadingDialog.getInstance().hasPicture("huanggua", "tech/201_2.png"));
        ActivityController<DetailActivity> shown = Robolectric.buildActivity(DetailActivity.class, detail).setup();
        Activity screen = shown.get();
        assertEquals("吊蔓", text(screen, R.id.operatype));
        assertEquals("黄瓜", text(screen, R.id.vegetable));
        assertEquals("初花期(吊蔓)", text(screen, R.id.period));
        assertEquals(2, ((ViewGroup) screen.findViewById(R.id.home_points)).getChildCount());
        assertTrue(((ViewPager) screen.findViewById(R.id.home_viewpager)).getChildCount() > 0);
        // closing the screen ends its page turning
        assertTrue(turning(DetailAutoScrollRunnable.class));
        shown.pause().stop().destroy();
        waitFor(() -> !turning(DetailAutoScrollRunnable.class));

        // no technique stored and none on the server: its text, nothing opened
        sql("delete from FARM_DETAIL where _id=101");
        row(SOW).performClick();
        waitFor(() -> "暂无该农事的技术资料".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        // No detail screen was started for SOW.
        assertNull(nextStarted());
    }

    @Test
    public void illnessesOfThePeriodAreListedStoredOrFetchedAndOneOpensWithItsPictures() throws Exception {
        plan(25, 7);
        show();
        // stored by the data files for 育苗期 (the server has none for it)
        main.findViewById(R.id.medicine).performClick();
        Intent list = nextStarted();
        assertEquals("育苗期(苗期管理)", list.getStringExtra("stage"));
        assertEquals(29, list.getIntExtra("cropId", 0));
        Activity medicine = Robolectric.buildActivity(MedicineActivity.class, list).setup().get();
        // The RecyclerView is the first child of the widget's first child.
        RecyclerView rows = (RecyclerView) ((ViewGroup) ((ViewGroup) medicine.findViewById(R.id.pullLoadMoreRecyclerView)).getChildAt(0)).getChildAt(0);
        assertEquals(1, rows.getAdapter().getItemCount());

        // tomorrow only 缓苗期 goes on: its illness comes from the server and is stored
        tapDay(3);
        main.findViewById(R.id.medicine).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        list = nextStarted();
        assertEquals("缓苗期(中耕)", list.getStringExtra("stage"));
        medicine = Robolectric.buildActivity(MedicineActivity.class, list).setup().get();
        rows = (RecyclerView) ((ViewGroup) ((ViewGroup) medicine.findViewById(R.id.pullLoadMoreRecyclerView)).getChildAt(0)).getChildAt(0);
        rows.measure(0, 0);
        // Laid out so the RecyclerView creates views for its rows.
        rows.layout(0, 0, 320, 400);
        View first = rows.getChildAt(0);
        assertEquals("沤根", ((TextView) first.findViewById(R.id.name1)).getText().toString());
        first.findViewById(R.id.toIll).performClick();
        Intent ill = shadowOf(medicine).getNextStartedActivity();
        // 313 is the id of the illness fetched from the server, whose pictures are awaited next.
        assertEquals(313, ill.getLongExtra("id", 0));
        waitFor(() -> LoadingDialog.getInstance().hasPicture("huanggua", "ill/313_2.png"));
        ActivityController<IllActivity> shown = Robolectric.buildActivity(IllActivity.class, ill).setup();
        Activity screen = shown.get();
        assertEquals("沤根", text(screen, R.id.illname));
        assertEquals(2, ((ViewGroup) screen.findViewById(R.id.home_points)).getChildCount());
        assertTrue(turning(IllAutoScrollRunnable.class));
        shown.pause().stop().destroy();
        waitFor(() -> !turning(IllAutoScrollRunnable.class));
    }

    @Test
    public void tilesOpenTheirScreens() {
        show();
        int[] tiles = {R.id.weather, R.id.price, R.id.addplan, R.id.myrecord, R.id.mainCalendarImageView};
        Class<?>[] screens = {WeatherActivity.class, PriceActivity.class, PlantplanActivity.class, MyRecordActivity.class, CalendarActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }
}
