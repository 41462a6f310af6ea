/*
 * Checks that creating MainActivity on an empty database imports the bundled data files.
 * TestSupport.freshDatabase runs first, then only create() is run, and the row count of each
 * listed table is compared with the expected number. Two lookups through EntityDao then confirm
 * that imported rows are found by the keys the app queries with.
 */
package com.cytetor.solremex;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.database.Cursor;

import com.cytetor.solremex.utils.SqliteHelper;
import com.solremex.EntityDao;
import com.solremex.bean.FarmDetail;
import com.solremex.bean.Illness;
import com.solremex.dao.FarmDetailDao;
import com.solremex.dao.IllnessDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** MainActivity's first run fills the local tables from the data files in res/raw. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunImportTest {

    @Test
    public void firstRunFillsTheDataTables() throws Exception {
        TestSupport.freshDatabase();
        // Only create() is driven; the counts are read right after, so the import has to be
        // finished by then.
        Activity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        SqliteHelper db = new SqliteHelper(activity);
        String[] tables = {"city", "nsl_period", "nsl_phase", "nsl_zwjh", "nsl_zzjh_template", "FARM_DETAIL", "ILLNESS", "ILLNESS_PREVENT", "nsl_level10_record"};
        // rows[i] is the expected count for tables[i]; nsl_level10_record starts empty.
        int[] rows = {2, 7, 7, 11, 11, 5, 2, 2, 0};
        for (int i = 0; i < tables.length; i++) {
            Cursor c = db.query("select count(*) from " + tables[i]);
            c.moveToFirst();
            assertEquals(tables[i], rows[i], c.getInt(0));
            c.close();
        }
        // The medicine list and the technique of the first step find their rows.
        assertEquals(301, EntityDao.getInstance(activity, Illness.class).query(IllnessDao.Properties.periods.like("%育苗期%"),
                IllnessDao.Properties.cropId.eq(29)).get(0).getId());
        Cursor step = db.query("select operation_type, phase from nsl_zwjh where id=2901");
        step.moveToFirst();
        // The operation type and phase of plan step 2901 serve as keys into FARM_DETAIL, which
        // links that step to technique row 101.
        assertEquals(101, EntityDao.getInstance(activity, FarmDetail.class).query(FarmDetailDao.Properties.cropId.eq(29),
                FarmDetailDao.Properties.operationType.eq(step.getString(0)), FarmDetailDao.Properties.phaseCode.eq(step.getString(1))).get(0).getId());
        step.close();
        db.close();
    }
}
