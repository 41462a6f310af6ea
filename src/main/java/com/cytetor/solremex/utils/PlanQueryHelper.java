/*
 * Answers questions about the plan rows of one user and one plan group for a single day, reading
 * local SQLite tables through SqliteHelper. The constructor fixes the day and reads both ids from
 * the "data" preferences; each query method then opens its own SqliteHelper, and most of them join
 * nsl_zzjh rows to nsl_zwjh on zwjh_id and filter by user id and day. Four methods also require
 * the joined nsl_jhgk row to have status 2 and treat a plan group id of 0 as having no plan. The
 * fields are never changed after construction, so the methods can be called in any order.
 */
package com.cytetor.solremex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PlanQueryHelper {
    /**
     * Plan group id from the "jhGkId" preference; 0, which is also the default when the key is
     * missing, makes four methods return early instead of querying.
     */
    private int planGroupId = 0;
    /**
     * User id from the "id" preference, used to restrict nsl_zzjh rows to one user; 0 when the key
     * is missing.
     */
    private int userId = 0;
    /**
     * Day compared through SQLite date(); a value date() cannot parse yields NULL, so those
     * comparisons match no rows. getFutureOperations also compares it as plain text with
     * confirm_time.
     */
    private String date = "";
    private Context context;
    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;

    public PlanQueryHelper(Context context, String date) {
        this.context = context;
        this.date = date;

        // 获取SharedPreferences对象
        preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);

        // 获取编辑器
        editor = preferences.edit();

        // Both ids are read once here, so preference changes made later are not seen by this
        // instance.
        planGroupId = preferences.getInt("jhGkId", 0);
        userId = preferences.getInt("id", 0);
    }


    /**
     * Reads calendar_indication from the first level 30 row whose send start falls on this very
     * day (not a range), and returns "" when no row matches.
     */
    public String getCalendarIndication() {
        String str = "";
        SqliteHelper sqliteHelper = new SqliteHelper(this.context);
        Cursor query = sqliteHelper.query("select b.calendar_indication from nsl_zzjh a,nsl_zwjh b where date(a.start_send_time)=date('" + this.date + "') and a.zwjh_id=b.id and b.level1=30  and a.jhgk_id=" + this.planGroupId + " and a.yh_id=" + this.userId);
        if (query != null) {
            if (query.moveToFirst()) {
                str = query.getString(0);
            }
            query.close();
        }
        sqliteHelper.close();
        // Keeps at most four characters: a stored value of seven characters comes back as its
        // first four, while one of four or fewer is returned whole.
        return str.length() > 4 ? str.substring(0, 4) : str;
    }

    /**
     * Finds the period covering this.date for plan group planId, with the newest start first. A period
     * containing 育苗 wins; otherwise the newest row is used. Returns "" when no row covers the
     * date.
     */
    public String getSeedlingPeriod(int planId) {
        String str = "";
        SqliteHelper sqliteHelper = new SqliteHelper(this.context);

        // Unlike getCurrentPeriod, this filters by the planId argument instead of planGroupId and
        // does not join nsl_jhgk, so the group's status is not checked.
        Cursor query = sqliteHelper.query("select b.period from nsl_zzjh a,nsl_zwjh b where Date(a.start_send_time)<=Date('" + this.date + "') and Date(a.end_send_time)>=Date('" + this.date + "') and a.zwjh_id=b.id and a.jhgk_id=" + planId + " and a.yh_id=" + this.userId + " order by Date(a.start_send_time) desc");
        if (query != null) {
            if (query.getCount() > 0) {
                // The cursor starts before the first row, so moveToNext visits rows newest first,
                // and the first match found is the most recently started such period.
                while (query.moveToNext()) {
                    if (query.getString(0).contains("育苗")) {
                        str = query.getString(0);
                        break;
                    }
                }
                // 没有育苗阶段时取最近的一条
                if (str == "" && query.moveToFirst()) {
                    // After a full scan without a match the cursor sits past the last row, so
                    // moveToFirst is needed to read the newest row.
                    str = query.getString(0);
                }
                query.close();
                sqliteHelper.close();
                return str;
            }
            query.close();
        }
        sqliteHelper.close();
        // Reached both when the cursor is null and when no row covers the day.
        return "";
    }

    /**
     * Gathers plan ids for this.date from three queries: rows active today, overdue unconfirmed
     * level 25 rows, and overdue unconfirmed level 30 rows. Returns null when planGroupId is 0.
     */
    public List<Integer> getPendingTaskIds() {
        Cursor query = null;
        List<Integer> arrayList;
        SqliteHelper sqliteHelper = null;
        try {
            arrayList = new ArrayList();
            sqliteHelper = new SqliteHelper(this.context);
            // With no plan group the helper is closed and null is returned rather than an empty
            // list, so callers must tell "no plan" apart from "no tasks".
            if (this.planGroupId != 0) {
                // Rows whose send window contains this.date, whatever their level or confirmation
                // state; ids are appended in cursor order.
                query = sqliteHelper.query("select a.zwjh_id,a.confirm_time,b.level1 from nsl_zzjh a,nsl_zwjh b,nsl_jhgk c where date(a.start_send_time)<=date('" + this.date + "') and date(a.end_send_time)>=date('" + this.date + "') and a.jhgk_id=" + this.planGroupId + " and a.zwjh_id=b.id and c.id=a.jhgk_id and c.status=2 and a.yh_id=" + this.userId);
                while (query.moveToNext()) {
                    query.getString(2);
                    query.getString(1);
                    arrayList.add(Integer.valueOf(query.getInt(0)));
                }
                query.close();
                // Rows whose window ended before this.date and that were never confirmed; the
                // level is compared as the text '25'.
                query = sqliteHelper.query("select a.zwjh_id from nsl_zzjh a,nsl_zwjh b,nsl_jhgk c where date(a.end_send_time)<date('" + this.date + "') and a.jhgk_id=" + this.planGroupId + " and a.zwjh_id=b.id and b.level1='25' and a.confirm_time is null and c.id=a.jhgk_id and c.status=2 and a.yh_id=" + this.userId);
                while (query.moveToNext()) {
                    arrayList.add(Integer.valueOf(query.getInt(0)));
                }
                query.close();
                // With the first query, a level 30 row stays listed from its start until it is
                // confirmed.
                query = sqliteHelper.query("select a.zwjh_id from nsl_zzjh a,nsl_zwjh b,nsl_jhgk c where date(a.end_send_time)<date('" + this.date + "') and a.jhgk_id=" + this.planGroupId + " and a.zwjh_id=b.id and b.level1='30' and a.confirm_time is null and c.id=a.jhgk_id and c.status=2  and a.yh_id=" + this.userId);
                while (query.moveToNext()) {
                    arrayList.add(Integer.valueOf(query.getInt(0)));
                }
                query.close();
                sqliteHelper.close();
            } else {
                sqliteHelper.close();
                arrayList = null;
            }
        } catch (Exception e) {
            // Any failure releases the cursor and helper and returns null instead of a partial list.
            if (query != null && !query.isClosed()) {
                query.close();
            }
            if (sqliteHelper != null) {
                sqliteHelper.close();
            }
            Log.e("cacutodo", e.toString());
            arrayList = null;
        }
        return arrayList;
    }

    /**
     * Same selection as getSeedlingPeriod but for planGroupId, also requiring the nsl_jhgk row to
     * have status 2, and returning "" without querying when planGroupId is 0.
     */
    public String getCurrentPeriod() {
        String str = "";
        SqliteHelper sqliteHelper = new SqliteHelper(this.context);
        if (this.planGroupId != 0) {
            Cursor query = sqliteHelper.query("select b.period from nsl_zzjh a,nsl_zwjh b,nsl_jhgk c where Date(a.start_send_time)<=Date('" + this.date + "') and Date(a.end_send_time)>=Date('" + this.date + "') and a.zwjh_id=b.id and a.jhgk_id=" + this.planGroupId + " and a.yh_id=" + this.userId + " and c.id=a.jhgk_id and c.status=2 order by Date(a.start_send_time) desc");
            if (query != null) {
                if (query.getCount() > 0) {
                    // Scans newest first and stops at the first period containing 育苗; if the
                    // cursor runs out first, str stays "".
                    while (true) {
                        if (query.moveToNext()) {
                            if (query.getString(0).contains("育苗")) {
                                str = query.getString(0);
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    // 没有育苗阶段时取最近的一条
                    if (str == "" && query.moveToFirst()) {
                        // The scan may have left the cursor past the last row, so it is moved back
                        // to the first, newest row.
                        str = query.getString(0);
                    }
                    query.close();
                    sqliteHelper.close();
                    return str;
                }
                query.close();
            }
        }
        sqliteHelper.close();
        return "";
    }

    /**
     * Lists operation descriptions confirmed on this.date: first from plan rows above level 10
     * confirmed that day, then level 10 ones from nsl_level10_record. Returns an empty list when
     * planGroupId is 0.
     */
    public List<String> getConfirmedOperations() {
        Cursor recordQuery;
        Cursor idQuery;
        List<String> arrayList = new ArrayList();
        SqliteHelper sqliteHelper = new SqliteHelper(this.context);
        if (this.planGroupId != 0) {
            // Matches on the calendar day of confirm_time, so the time of day is ignored.
            idQuery = sqliteHelper.query("select a.zwjh_id from nsl_zzjh a,nsl_zwjh b,nsl_jhgk c where Date(a.confirm_time)=Date('" + this.date + "') and a.jhgk_id=" + this.planGroupId + " and a.yh_id=" + this.userId + " and a.zwjh_id=b.id and b.level1<>'10' and c.id=a.jhgk_id and c.status=2");
            if (idQuery != null) {
                for (int i = 0; i < idQuery.getCount(); i++) {
                    idQuery.moveToNext();
                    // Each id needs its own lookup of operation_desc, and only the first matching
                    // row is read, so one description is added per confirmed id.
                    Cursor descQuery = sqliteHelper.query("select a.operation_desc from nsl_zwjh a,nsl_jhgk b,nsl_zzjh c where a.id=" + idQuery.getInt(0) + " and b.id=c.jhgk_id and a.id=c.zwjh_id and b.status=2 and c.jhgk_id=" + this.planGroupId);
                    descQuery.moveToFirst();
                    arrayList.add(descQuery.getString(0));
                    descQuery.close();
                }
                // This query has no yh_id filter, so level 10 records of the whole group are
                // included, not just this user's.
                recordQuery = sqliteHelper.query("select b.operation_desc from nsl_level10_record a,nsl_zwjh b,nsl_jhgk c where Date(a.confirm_time)=Date('" + this.date + "') and a.zwjh_id=b.id and c.id=a.jhgk_id and c.status=2 and a.jhgk_id=" + this.planGroupId);
                if (recordQuery != null) {
                    for (int j = 0; j < recordQuery.getCount(); j++) {
                        recordQuery.moveToNext();
                        arrayList.add(recordQuery.getString(0));
                    }
                    recordQuery.close();
                }
            }

            idQuery.close();
        }
        sqliteHelper.close();
        return arrayList;
    }

    /**
     * Lists operation descriptions still to do on this.date: unconfirmed rows whose window
     * contains the day, then overdue unconfirmed level 25 and level 30 rows; returns null when
     * planGroupId is 0 or any query fails.
     */
    public List<String> getFutureOperations() {
        Cursor query = null;
        List<String> arrayList = null;
        SqliteHelper sqliteHelper = null;
        try {
            sqliteHelper = new SqliteHelper(this.context);
            if (this.planGroupId != 0) {
                arrayList = new ArrayList();
                query = sqliteHelper.query("select b.operation_desc,a.confirm_time,b.level1 from nsl_zzjh a,nsl_zwjh b,nsl_jhgk c where date(a.start_send_time)<=date('" + this.date + "') and date(a.end_send_time)>=date('" + this.date + "') and a.jhgk_id=" + this.planGroupId + " and c.id=a.jhgk_id and c.status=2 and a.zwjh_id=b.id and a.yh_id=" + this.userId);
                while (query.moveToNext()) {
                    String level = query.getString(2);
                    String confirmTime = query.getString(1);

                    // 已确认的任务不再列出
                    if (confirmTime != null && ((level.equals("10") && confirmTime.equals(this.date)) || ((level.equals("20") && confirmTime != null) || ((level.equals("25") && confirmTime != null) || (level.equals("30") && confirmTime != null))))) {

                    } else {
                        // Skipped rows are level 10 rows whose confirm_time equals this.date as
                        // text, and level 20, 25 or 30 rows with any confirm_time; for example a
                        // level 10 row confirmed on an earlier day is listed again, and rows of
                        // other levels are always listed.
                        arrayList.add(query.getString(0));
                    }
                }
                query.close();
                // Overdue level 25 and then level 30 rows that were never confirmed are appended
                // after today's rows, the same selection getPendingTaskIds makes but returning
                // descriptions instead of ids.
                query = sqliteHelper.query("select b.operation_desc from nsl_zzjh a,nsl_zwjh b,nsl_jhgk c where date(a.end_send_time)<date('" + this.date + "') and a.jhgk_id=" + this.planGroupId + " and a.zwjh_id=b.id and b.level1='25' and c.id=a.jhgk_id and c.status=2 and a.confirm_time is null and a.yh_id=" + this.userId);
                while (query.moveToNext()) {
                    arrayList.add(query.getString(0));
                }
                query.close();
                query = sqliteHelper.query("select b.operation_desc from nsl_zzjh a,nsl_zwjh b,nsl_jhgk c where date(a.end_send_time)<date('" + this.date + "') and a.jhgk_id=" + this.planGroupId + " and a.zwjh_id=b.id and b.level1='30' and c.id=a.jhgk_id and c.status=2 and a.confirm_time is null and a.yh_id=" + this.userId);
                while (query.moveToNext()) {
                    arrayList.add(query.getString(0));
                }
                query.close();
                sqliteHelper.close();
            } else {
                sqliteHelper.close();
                arrayList = null;
            }
        } catch (Exception e) {
            if (query != null && !query.isClosed()) {
                query.close();
            }
            sqliteHelper.close();
            Log.e("CacuPlan.future", e.toString());
            // A failure throws away the partial list; the cursor is closed only if it is still
            // open.
            arrayList = null;
        }
        return arrayList;
    }

    /**
     * Returns the earliest and latest send start days of this user's rows in planGroupId; the list
     * stays empty when there are no rows.
     */
    public List<String> getPlanDateRange() {
        List<String> arrayList = new ArrayList();
        try {
            SqliteHelper sqliteHelper = new SqliteHelper(this.context);
            Cursor query = sqliteHelper.query("select start_send_time from nsl_zzjh where yh_id=" + this.userId + " and jhgk_id=" + this.planGroupId + " order by Date(start_send_time)");
            if (query != null && query.getCount() > 0) {
                query.moveToNext();
                // Keeps only the text before the first space, so a stored value of a day followed
                // by a time gives just the day.
                arrayList.add(query.getString(0).split(" ")[0]);
                // move is relative: from row 0 a move of count minus 1 lands on the last row, e.g.
                // with 3 rows move(2) reaches row 2; with one row it stays put and both entries
                // are the same day.
                query.move(query.getCount() - 1);
                arrayList.add(query.getString(0).split(" ")[0]);
                query.close();
                sqliteHelper.close();
            } else {
                query.close();
                sqliteHelper.close();
            }
        } catch (Exception e) {
            // Exceptions are only logged, so a failure after the first add returns a list holding
            // one entry.
            e.printStackTrace();
        }
        return arrayList;
    }
}
