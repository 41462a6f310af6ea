/*
 * Runs on a worker thread started by PlantplanSubmitListener. It asks the server to create a plan
 * for the given crop-period id, writes each returned record into the local SQLite database,
 * records the newest nsl_jhgk id, and then syncs base data. Each step's success is recorded in the
 * preference flag zzjhDownState or baseDownState, which the submit listener reads after joining
 * this thread.
 */
package com.cytetor.solremex;

import android.database.Cursor;

import com.cytetor.solremex.utils.ApiClient;
import com.cytetor.solremex.utils.RecordParser;
import com.cytetor.solremex.utils.SqliteHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取并存储种植计划相关数据
 */
class PlantplanDataTask implements Runnable {

    private final PlantplanSubmitListener owner;
    private final String chaqiId;

    PlantplanDataTask(PlantplanSubmitListener owner, String chaqiId) {
        this.owner = owner;
        this.chaqiId = chaqiId;
    }

    @Override
    public void run() {
        List<String> zzjhs = new ArrayList<String>();
        zzjhs = ApiClient.getInstance().createPlan(owner.activity.getApplication(), chaqiId);
        // A null list means plan creation failed; the flag then stays false, but base syncing
        // below still runs.
        if(zzjhs != null) {
            SqliteHelper sqliteHelper = new SqliteHelper(owner.activity.getApplication());
            for (int i = 0; i < zzjhs.size(); i++) {
                RecordParser rp = new RecordParser(zzjhs.get(i).toString());
                String zzjhSql = rp.toSql();
                // One record may expand to several statements, and each piece is executed in
                // order.
                String zzjhSqls[] = zzjhSql.split(";");
                for (int j = 0; j < zzjhSqls.length; j++) {
                    sqliteHelper.execSql(zzjhSqls[j]);
                }
            }

            //获取最新的jhGkId，并记录于prefs中
            Cursor cursor = sqliteHelper.query("select id from nsl_jhgk order by id desc");
            // Descending order puts the largest id in the first row; if the table is empty,
            // nothing is stored.
            if (cursor.moveToNext()) {
                owner.activity.prefsEditor.putInt("jhGkId", cursor.getInt(0));
                owner.activity.prefsEditor.commit();
            }
            cursor.close();
            sqliteHelper.close();

            // This flag is set only after the records and jhGkId are written, so a true value
            // means all of them are in place.
            owner.activity.prefsEditor.putBoolean("zzjhDownState", true);
            owner.activity.prefsEditor.commit();
        }

        // 基地信息
        boolean result = ApiClient.getInstance().syncPlan(owner.activity.getApplication());
        if (result) {
            owner.activity.prefsEditor.putBoolean("baseDownState", true);
            owner.activity.prefsEditor.commit();
        }
    }

}
