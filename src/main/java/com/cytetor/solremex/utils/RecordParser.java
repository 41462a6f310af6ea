package com.cytetor.solremex.utils;

import android.database.DatabaseUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One plan record of the server, a JSON object: id, status, stubble, sch_seed_time (null without
 * seedlings), sch_plant_time, yh_id and rows, each with zwjh_id, start_send_time, end_send_time and
 * confirm_time (dates 'YYYY-MM-DD'). toSql gives the statements, separated by ';', that store it in
 * nsl_jhgk and nsl_zzjh. Callers split at ';' and cannot bind parameters, so every text is escaped
 * and a ';' in it is spelt char(59). A row's confirm_time made on the phone stays when the server
 * has none.
 */
public class RecordParser {
    private final String record;

    public RecordParser(String record) {
        this.record = record;
    }

    public String toSql() {
        try {
            JSONObject plan = new JSONObject(record);
            int planId = plan.getInt("id");
            StringBuilder sql = new StringBuilder("insert or replace into nsl_jhgk(id,status,stubble,sch_seed_time,sch_plant_time) values("
                    + planId + "," + plan.getInt("status") + "," + plan.getInt("stubble") + ","
                    + text(plan, "sch_seed_time") + "," + text(plan, "sch_plant_time") + ")");
            JSONArray rows = plan.getJSONArray("rows");
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                int stepId = row.getInt("zwjh_id");
                sql.append(";insert or replace into nsl_zzjh(zwjh_id,jhgk_id,yh_id,start_send_time,end_send_time,confirm_time) values(")
                        .append(stepId).append(",").append(planId).append(",").append(plan.getInt("yh_id")).append(",")
                        .append(text(row, "start_send_time")).append(",").append(text(row, "end_send_time"))
                        .append(",coalesce(").append(text(row, "confirm_time"))
                        .append(",(select confirm_time from nsl_zzjh where zwjh_id=").append(stepId)
                        .append(" and jhgk_id=").append(planId).append(")))");
            }
            return sql.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    private static String text(JSONObject object, String key) {
        return object.isNull(key) ? "null"
                : DatabaseUtils.sqlEscapeString(object.optString(key)).replace(";", "'||char(59)||'");
    }
}
