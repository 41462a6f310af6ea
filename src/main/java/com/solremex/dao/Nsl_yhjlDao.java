/*
 * Maps Nsl_yhjl objects to and from the NSL_YHJL SQLite table through the hooks greenDAO's
 * AbstractDao calls when it writes rows, reads them and tracks keys. Each property's ordinal in
 * Properties is both its cursor offset in readEntity and one less than its statement index in
 * bindValues, so these three lists must keep the same order. createTable and dropTable are static
 * and act on a given database. The instance methods work one entity at a time, with the long id as
 * the key.
 */
package com.solremex.dao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.solremex.bean.Nsl_yhjl;

/** 
 * DAO for table "NSL_YHJL".
*/
public class Nsl_yhjlDao extends AbstractDao<Nsl_yhjl, Long> {

    public static final String TABLENAME = "NSL_YHJL";

    /**
     * Properties of entity Nsl_yhjl.
     */
    public static class Properties {
        /**
         * This is the only primary key property, mapped to the _id column. Ordinal 0 makes it the
         * first column of each row.
         */
        public final static Property id = new Property(0, long.class, "id", true, "_id");
        public final static Property content = new Property(1, String.class, "content", false, "CONTENT");
        /**
         * Dates are stored as INTEGER milliseconds, matching bindLong(getTime()) when writing and
         * new Date(getLong()) when reading.
         */
        public final static Property record_time = new Property(2, java.util.Date.class, "record_time", false, "RECORD_TIME");
        public final static Property image1 = new Property(3, String.class, "image1", false, "IMAGE1");
        public final static Property image2 = new Property(4, String.class, "image2", false, "IMAGE2");
        public final static Property image3 = new Property(5, String.class, "image3", false, "IMAGE3");
        public final static Property image4 = new Property(6, String.class, "image4", false, "IMAGE4");
        public final static Property image5 = new Property(7, String.class, "image5", false, "IMAGE5");
        public final static Property image6 = new Property(8, String.class, "image6", false, "IMAGE6");
        public final static Property voice = new Property(9, String.class, "voice", false, "VOICE");
    }

    public Nsl_yhjlDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true the statement reads CREATE TABLE IF NOT EXISTS, so a second
        // call does nothing instead of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in Properties ordinal order, which readEntity relies on for its
        // offsets.
        db.execSQL("CREATE TABLE " + constraint + "\"NSL_YHJL\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL UNIQUE ," + // 0: id
                "\"CONTENT\" TEXT," + // 1: content
                "\"RECORD_TIME\" INTEGER," + // 2: record_time
                "\"IMAGE1\" TEXT," + // 3: image1
                "\"IMAGE2\" TEXT," + // 4: image2
                "\"IMAGE3\" TEXT," + // 5: image3
                "\"IMAGE4\" TEXT," + // 6: image4
                "\"IMAGE5\" TEXT," + // 7: image5
                "\"IMAGE6\" TEXT," + // 8: image6
                "\"VOICE\" TEXT);"); // 9: voice
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NSL_YHJL\"";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, Nsl_yhjl entity) {
        // The statement is reused across entities, and a null field skips its bind. Without this
        // reset, the value bound for the previous entity would stay at that index and be written
        // again.
        stmt.clearBindings();
        // SQLite statement indexes start at 1, so the column with ordinal n binds at n + 1; the id
        // is always bound.
        stmt.bindLong(1, entity.getId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
 
        java.util.Date record_time = entity.getRecord_time();
        if (record_time != null) {
            // Milliseconds since the epoch, e.g. a Date of 1000 ms after the epoch binds 1000.
            stmt.bindLong(3, record_time.getTime());
        }
 
        String image1 = entity.getImage1();
        if (image1 != null) {
            stmt.bindString(4, image1);
        }
 
        String image2 = entity.getImage2();
        if (image2 != null) {
            stmt.bindString(5, image2);
        }
 
        String image3 = entity.getImage3();
        if (image3 != null) {
            stmt.bindString(6, image3);
        }
 
        String image4 = entity.getImage4();
        if (image4 != null) {
            stmt.bindString(7, image4);
        }
 
        String image5 = entity.getImage5();
        if (image5 != null) {
            stmt.bindString(8, image5);
        }
 
        String image6 = entity.getImage6();
        if (image6 != null) {
            stmt.bindString(9, image6);
        }
 
        String voice = entity.getVoice();
        if (voice != null) {
            stmt.bindString(10, voice);
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        // Reads the same column that readEntity uses for id. offset is where this entity's columns
        // begin in the cursor row.
        return cursor.getLong(offset + 0);
    }    

    public Nsl_yhjl readEntity(Cursor cursor, int offset) {
        // The isNull checks keep a NULL column as null. This matters most for record_time: getLong
        // on NULL returns 0, which would otherwise become a Date at the epoch.
        Nsl_yhjl entity = new Nsl_yhjl(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // record_time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // image1
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // image2
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // image3
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // image4
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // image5
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // image6
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // voice
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Nsl_yhjl entity, int offset) {
        // Refills an existing object from the row at offset and replaces every field, setting null
        // where the column is NULL.
        entity.setId(cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRecord_time(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setImage1(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImage2(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImage3(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImage4(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImage5(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setImage6(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVoice(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    /**
     * Copies SQLite's row id into the entity. The column _id is declared INTEGER PRIMARY KEY,
     * which SQLite treats as the row id, so the two agree.
     */
    protected Long updateKeyAfterInsert(Nsl_yhjl entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Nsl_yhjl entity) {
        // Returns null only for a null entity; an entity that was never saved still yields its id,
        // e.g. 0.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true allows rows already stored to be updated from changed entities.
        return true;
    }

}
