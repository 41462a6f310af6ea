package com.solremex;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.cytetor.solremex.TestSupport;
import com.cytetor.solremex.utils.SqliteHelper;
import com.solremex.bean.FarmDetail;
import com.solremex.bean.Nsl_yhjl;
import com.solremex.dao.FarmDetailDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/** The local store through SolremexApplication's session, as the note and technique screens use it. */
@RunWith(RobolectricTestRunner.class)
public class EntityDaoTest {

    @Test
    public void savesQueriesAndFindsLast() throws Exception {
        TestSupport.freshDatabase();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EntityDao<Nsl_yhjl> notes = EntityDao.getInstance(activity, Nsl_yhjl.class);
        notes.save(new Nsl_yhjl(1, "浇水", new Date(), "/a.jpg", null, null, null, null, null, null));
        notes.save(new Nsl_yhjl(5, "追肥", new Date(), null, null, null, null, null, null, "/v.amr"));
        assertEquals(2, notes.count());
        assertEquals(5, notes.findLast().getId());

        // Rows that raw SQL stores in the same "solremex" file (as the data files do) are read as entities.
        SqliteHelper helper = new SqliteHelper(activity);
        helper.execSql("insert into FARM_DETAIL (_id, CROP_ID, DESC1, OPERATION_TYPE, PHASE_CODE) values (101, 29, '覆膜', '播种', 'R0')");
        helper.close();
        EntityDao<FarmDetail> details = EntityDao.getInstance(activity, FarmDetail.class);
        assertEquals("覆膜", details.load(101).getDesc1());
        FarmDetail served = new FarmDetail();
        served.setId(201);
        served.setCropId(29);
        served.setOperationType("吊蔓");
        served.setPhaseCode("P1");
        details.saveAll(Collections.singletonList(served));
        List<FarmDetail> found = details.query(FarmDetailDao.Properties.cropId.eq(29),
                FarmDetailDao.Properties.operationType.eq("吊蔓"), FarmDetailDao.Properties.phaseCode.eq("P1"));
        assertEquals(1, found.size());
        assertEquals(201, found.get(0).getId());
    }
}
