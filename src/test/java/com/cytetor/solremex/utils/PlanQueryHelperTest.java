package com.cytetor.solremex.utils;

import com.cytetor.solremex.TestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The day lists of one plan (id 1, user 7) as the home page and calendar read them. */
@RunWith(RobolectricTestRunner.class)
public class PlanQueryHelperTest {
    private Context app;
    private SqliteHelper db;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshDatabase();
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putInt("jhGkId", 1).putInt("id", 7).commit();
        db = new SqliteHelper(app);
        // nsl_jhgk and nsl_zzjh come from the server sync; nsl_zwjh and nsl_level10_record as the app creates them.
        db.execSql("create table nsl_jhgk(id int, status int)");
        db.execSql("create table nsl_zzjh(zwjh_id int, jhgk_id int, yh_id int, start_send_time datetime, end_send_time datetime, confirm_time datetime)");
        db.execSql("create table nsl_zwjh(id int, level1 varchar(10), period varchar(50), operation_desc varchar(255))");
        db.execSql("create table nsl_level10_record(zwjh_id int(11), jhgk_id int(11), confirm_time datetime)");
        db.execSql("insert into nsl_jhgk values(1, 2)");
        db.execSql("insert into nsl_zwjh values(1,'30','定植期','plant'),(2,'10','育苗期(苗期管理)','tend'),(3,'20','定植期','feed'),(4,'25','定植期','tie')");
        db.execSql("insert into nsl_zzjh values(1,1,7,'2024-05-09','2024-05-12',null),(2,1,7,'2024-05-01','2024-05-20','2024-05-10'),"
                + "(3,1,7,'2024-05-12 00:00:00','2024-05-14 00:00:00',null),(4,1,7,'2024-05-01','2024-05-05',null)");
        // A level-10 task ticked on 2024-05-10, as the home page records it.
        db.execSql("insert into nsl_level10_record values(2,1,'2024-05-10')");
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void listsEachTaskOnce() {
        // Active today (level 30 unconfirmed, level 10), overdue level 25; the level-30 task not twice.
        assertEquals(Arrays.asList(1, 2, 4), new PlanQueryHelper(app, "2024-05-10").getPendingTaskIds());
        assertEquals(Arrays.asList("plant", "tend", "feed", "tie"), new PlanQueryHelper(app, "2024-05-12").getFutureOperations());
        // Done on that day: the level-10 task once, although both its confirm_time and its record say so.
        assertEquals(Arrays.asList("tend"), new PlanQueryHelper(app, "2024-05-10").getConfirmedOperations());
        // A period of the seedling stage wins over a newer one.
        assertEquals("育苗期(苗期管理)", new PlanQueryHelper(app, "2024-05-10").getCurrentPeriod());
    }

    @Test
    public void planNoLongerActiveOrNoneGivesNothing() {
        db.execSql("update nsl_jhgk set status='4' where id=1");
        assertTrue(new PlanQueryHelper(app, "2024-05-10").getConfirmedOperations().isEmpty());
        app.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putInt("jhGkId", 0).commit();
        PlanQueryHelper none = new PlanQueryHelper(app, "2024-05-10");
        assertNull(none.getPendingTaskIds());
        assertNull(none.getFutureOperations());
        assertTrue(none.getConfirmedOperations().isEmpty());
        assertEquals("", none.getCurrentPeriod());
    }
}
