/*
 * Maps weekWeather objects to the WEEK_WEATHER SQLite table for greenDAO's AbstractDao, with six
 * nullable columns: a date stored as INTEGER milliseconds and five text fields. The table declares
 * no primary key, so the key type is Void, and readKey, getKey and updateKeyAfterInsert all return
 * null. Rows are written by bindValues and read by the readEntity overloads, but no entity carries
 * a key that ties it back to its row.
 */
package com.solremex.dao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.solremex.bean.weekWeather;

/** 
 * DAO for table "WEEK_WEATHER".
*/
public class weekWeatherDao extends AbstractDao<weekWeather, Void> {

    public static final String TABLENAME = "WEEK_WEATHER";

    /**
     * Properties of entity weekWeather.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor offset, and ordinal plus one the bind index; no property here is
         * marked as a primary key.
         */
        public final static Property date = new Property(0, java.util.Date.class, "date", false, "DATE");
        public final static Property wt = new Property(1, String.class, "wt", false, "WT");
        public final static Property maxwd = new Property(2, String.class, "maxwd", false, "MAXWD");
        public final static Property minwd = new Property(3, String.class, "minwd", false, "MINWD");
        public final static Property wind = new Property(4, String.class, "wind", false, "WIND");
        public final static Property ws = new Property(5, String.class, "ws", false, "WS");
    }

    public weekWeatherDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column has a NOT NULL or UNIQUE constraint, so several rows with the same date and
        // values can coexist.
        db.execSQL("CREATE TABLE " + constraint + "\"WEEK_WEATHER\" (" +
                "\"DATE\" INTEGER," + // 0: date
                "\"WT\" TEXT," + // 1: wt
                "\"MAXWD\" TEXT," + // 2: maxwd
                "\"MINWD\" TEXT," + // 3: minwd
                "\"WIND\" TEXT," + // 4: wind
                "\"WS\" TEXT);"); // 5: ws
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEEK_WEATHER\"";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, weekWeather entity) {
        // The reset makes a null field go in as NULL rather than the value bound at that index for
        // the previous entity.
        stmt.clearBindings();
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            // Milliseconds since the epoch, turned back into a Date by new Date(getLong()) in
            // readEntity.
            stmt.bindLong(1, date.getTime());
        }
 
        String wt = entity.getWt();
        if (wt != null) {
            stmt.bindString(2, wt);
        }
 
        String maxwd = entity.getMaxwd();
        if (maxwd != null) {
            stmt.bindString(3, maxwd);
        }
 
        String minwd = entity.getMinwd();
        if (minwd != null) {
            stmt.bindString(4, minwd);
        }
 
        String wind = entity.getWind();
        if (wind != null) {
            stmt.bindString(5, wind);
        }
 
        String ws = entity.getWs();
        if (ws != null) {
            stmt.bindString(6, ws);
        }
    }

    /**
     * Always null, since there is no key column to read.
     */
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    public weekWeather readEntity(Cursor cursor, int offset) {
        weekWeather entity = new weekWeather(
            cursor.isNull(offset + 0) ? null : new java.util.Date(cursor.getLong(offset + 0)), // date
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // wt
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // maxwd
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // minwd
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // wind
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // ws
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, weekWeather entity, int offset) {
        // Overwrites all six fields of the given object, including with null for NULL columns.
        entity.setDate(cursor.isNull(offset + 0) ? null : new java.util.Date(cursor.getLong(offset + 0)));
        entity.setWt(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMaxwd(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMinwd(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWind(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWs(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    /**
     * rowId is ignored, so an inserted entity never learns its SQLite row id.
     */
    protected Void updateKeyAfterInsert(weekWeather entity, long rowId) {
        // The table has no primary key column
        return null;
    }

    @Override
    public Void getKey(weekWeather entity) {
        // Null even for a non-null entity, so no entity has a key to be looked up by.
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
