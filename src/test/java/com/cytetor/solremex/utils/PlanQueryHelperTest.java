package com.cytetor.solremex.utils;

import com.cytetor.solremex.MainActivity;
import com.cytetor.solremex.TestSupport;
import static com.cytetor.solremex.MainScreenTest.PLANT;
import static com.cytetor.solremex.MainScreenTest.SOW;
import static com.cytetor.solremex.MainScreenTest.TEND;
import static com.cytetor.solremex.MainScreenTest.TIE;
import static com.cytetor.solremex.TestSupport.day;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The day lists of a cucumber plan sown 25 and planted 17 days ago, as the home page and calendar read them. */
@RunWith(RobolectricTestRunner.class)
public class PlanQueryHelperTest {
    private static final String FEED = "初花期每亩追施复合肥15公斤，随水冲施";
    private HttpServer server;
    private Context app;
    private SqliteHelper db;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        // the first launch's import, then the plan as login leaves it
        Robolectric.buildActivity(MainActivity.class).create();
        TestSupport.plan(25, 17);
        db = new SqliteHelper(app);
        // tending the seedlings (level 10) ticked today, as the home page records it
        db.execSql("update nsl_zzjh set confirm_time=date('now','localtime') where zwjh_id=2902");
        db.execSql("insert into nsl_level10_record select zwjh_id, jhgk_id, confirm_time from nsl_zzjh where zwjh_id=2902");
    }

    @After
    public void tearDown() {
        db.close();
        server.stop(0);
    }

    @Test
    public void listsEachTaskOnce() {
        PlanQueryHelper today = new PlanQueryHelper(app, day(0));
        // active today: tending, feeding; overdue level 25: tying; overdue level 30: sowing, planting
        assertEquals(Arrays.asList(2902, 2907, 2906, 2901, 2903), today.getPendingTaskIds());
        // the tending ticked today is no longer to do
        assertEquals(Arrays.asList(FEED, TIE, SOW, PLANT), today.getFutureOperations());
        // done today: the level-10 task once, although both its confirm_time and its record say so
        assertEquals(Arrays.asList(TEND), today.getConfirmedOperations());
        // a period of the seedling stage wins over a newer one
        assertEquals("育苗期(苗期管理)", today.getCurrentPeriod());
    }

    @Test
    public void planNoLongerActiveOrNoneGivesNothing() {
        db.execSql("update nsl_jhgk set status='4'");
        assertTrue(new PlanQueryHelper(app, day(0)).getConfirmedOperations().isEmpty());
        app.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putInt("jhGkId", 0).commit();
        PlanQueryHelper none = new PlanQueryHelper(app, day(0));
        assertNull(none.getPendingTaskIds());
        assertNull(none.getFutureOperations());
        assertTrue(none.getConfirmedOperations().isEmpty());
        assertEquals("", none.getCurrentPeriod());
    }
}
