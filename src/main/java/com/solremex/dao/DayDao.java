/*
 * Maps Day objects to and from the DAY table, which has no key, through greenDAO's AbstractDao.
 * Columns are created, bound and read in one fixed order from hour to date, so parameter n in
 * bindValues and cursor index offset + n - 1 in both readEntity methods refer to the same column.
 * The key type is Void: readKey, getKey and updateKeyAfterInsert all return null, so no Day
 * carries a key that identifies its row.
 */
package com.solremex.dao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.solremex.bean.Day;

/** 
 * DAO for table "DAY".
*/
public class DayDao extends AbstractDao<Day, Void> {

    /**
     * This is the table name as spelled in the SQL below; createTable and dropTable use the
     * literal, not this constant.
     */
    public static final String TABLENAME = "DAY";

    /**
     * Properties of entity Day.
     */
    public static class Properties {
        /**
         * Positions here match createTable and readEntity. Every fourth argument is false, so no
         * property is marked as a primary key.
         */
        public final static Property hour = new Property(0, Integer.class, "hour", false, "HOUR");
        public final static Property wt = new Property(1, String.class, "wt", false, "WT");
        public final static Property wd = new Property(2, Integer.class, "wd", false, "WD");
        public final static Property wind = new Property(3, String.class, "wind", false, "WIND");
        public final static Property ws = new Property(4, String.class, "ws", false, "WS");
        public final static Property sunup = new Property(5, String.class, "sunup", false, "SUNUP");
        public final static Property sundown = new Property(6, String.class, "sundown", false, "SUNDOWN");
        public final static Property date = new Property(7, java.util.Date.class, "date", false, "DATE");
    }

    public DayDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is nullable and none is a primary key or UNIQUE, so nothing here rejects a
        // row of all NULLs or any number of identical rows.
        db.execSQL("CREATE TABLE " + constraint + "\"DAY\" (" +
                "\"HOUR\" INTEGER," + // 0: hour
                "\"WT\" TEXT," + // 1: wt
                "\"WD\" INTEGER," + // 2: wd
                "\"WIND\" TEXT," + // 3: wind
                "\"WS\" TEXT," + // 4: ws
                "\"SUNUP\" TEXT," + // 5: sunup
                "\"SUNDOWN\" TEXT," + // 6: sundown
                "\"DATE\" INTEGER);"); // 7: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails; with true it does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAY\"";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, Day entity) {
        // Clearing the reused statement first makes each field skipped below bind as NULL rather
        // than keep the previous Day's value.
        stmt.clearBindings();
 
        // Every field is an object and may be null; a null value is left unbound and so stored as
        // NULL.
        Integer hour = entity.getHour();
        if (hour != null) {
            stmt.bindLong(1, hour);
        }
 
        String wt = entity.getWt();
        if (wt != null) {
            stmt.bindString(2, wt);
        }
 
        Integer wd = entity.getWd();
        if (wd != null) {
            stmt.bindLong(3, wd);
        }
 
        String wind = entity.getWind();
        if (wind != null) {
            stmt.bindString(4, wind);
        }
 
        String ws = entity.getWs();
        if (ws != null) {
            stmt.bindString(5, ws);
        }
 
        String sunup = entity.getSunup();
        if (sunup != null) {
            stmt.bindString(6, sunup);
        }
 
        String sundown = entity.getSundown();
        if (sundown != null) {
            stmt.bindString(7, sundown);
        }
 
        // Dates are stored as epoch milliseconds, so a Date of 86400000 ms is written as 86400000
        // and read back as that same instant.
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(8, date.getTime());
        }
    }

    /**
     * With no key column there is nothing to read, so this returns null whatever the cursor holds.
     */
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    


    /**
     * Each column goes through isNull first, so a NULL HOUR or WD becomes a null Integer rather
     * than a number.
     */
    public Day readEntity(Cursor cursor, int offset) {
        Day entity = new Day(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // hour
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // wt
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // wd
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // wind
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ws
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sunup
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sundown
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)) // date
        );
        return entity;
    }

    /**
     * Refreshes an existing Day in place using the same indexes as the constructor version above;
     * keep the two in step.
     */
    @Override
    public void readEntity(Cursor cursor, Day entity, int offset) {
        entity.setHour(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setWt(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWd(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setWind(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWs(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSunup(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSundown(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDate(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
    }

    /**
     * rowId is ignored because the entity has no field to hold it, and null reports that there is
     * no key.
     */
    protected Void updateKeyAfterInsert(Day entity, long rowId) {
        // The table has no primary key column
        return null;
    }

    /**
     * Returns null for every entity, not only for a null one.
     */
    @Override
    public Void getKey(Day entity) {
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
