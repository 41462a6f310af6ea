/*
 * Maps Ask objects to rows of the ASK table through greenDAO's AbstractDao base class, which calls
 * the hooks here when it writes or loads rows. createTable and dropTable manage the table itself,
 * bindValues turns one entity into statement parameters, and the two readEntity methods turn a
 * cursor row back into an entity. The key is the long id stored in _id: updateKeyAfterInsert
 * copies the new row id into the entity after an insert, and getKey reads it back out. Every
 * method relies on one shared column order, so a column added in one place must be added at the
 * same position in all the others.
 */
package com.solremex.dao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.solremex.bean.Ask;

/** 
 * DAO for table "ASK".
*/
public class AskDao extends AbstractDao<Ask, Long> {

    /**
     * This is the table name as spelled in the SQL below; createTable and dropTable write the name
     * out literally rather than using this constant, so a rename must change all three.
     */
    public static final String TABLENAME = "ASK";

    /**
     * Properties of entity Ask.
     */
    public static class Properties {
        /**
         * Each first argument is the column's position in AskDao.createTable and readEntity, and the
         * last is the column name. Only id carries true, matching the single primary key column. Keep
         * these in step with AskDao whenever columns change.
         */
        public final static Property id = new Property(0, long.class, "id", true, "_id");
        public final static Property yhId = new Property(1, int.class, "yhId", false, "YH_ID");
        public final static Property face = new Property(2, String.class, "face", false, "FACE");
        public final static Property phone = new Property(3, String.class, "phone", false, "PHONE");
        public final static Property address = new Property(4, String.class, "address", false, "ADDRESS");
        public final static Property time = new Property(5, String.class, "time", false, "TIME");
        public final static Property answernum = new Property(6, Integer.class, "answernum", false, "ANSWERNUM");
        public final static Property des1 = new Property(7, String.class, "des1", false, "DES1");
        public final static Property voice = new Property(8, String.class, "voice", false, "VOICE");
        public final static Property pic1 = new Property(9, String.class, "pic1", false, "PIC1");
        public final static Property pic2 = new Property(10, String.class, "pic2", false, "PIC2");
        public final static Property pic3 = new Property(11, String.class, "pic3", false, "PIC3");
        public final static Property pic4 = new Property(12, String.class, "pic4", false, "PIC4");
        public final static Property pic5 = new Property(13, String.class, "pic5", false, "PIC5");
        public final static Property pic6 = new Property(14, String.class, "pic6", false, "PIC6");
        public final static Property date = new Property(15, java.util.Date.class, "date", false, "DATE");
        /**
         * waitUp is the last column at position 16, so a column appended after it would take
         * position 17 here and in readEntity, and parameter 18 in bindValues.
         */
        public final static Property waitUp = new Property(16, Boolean.class, "waitUp", false, "WAIT_UP");
    }

    /**
     * Both arguments go straight to AbstractDao, and this class keeps no instance state of its
     * own.
     */
    public AskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table leaves it
        // untouched; with false, a second call fails because the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here is the contract for the whole class. Bind parameter = column position
        // + 1 in bindValues, cursor index = offset + position in readEntity, and the position is
        // the first argument in Properties. Adding or moving a column means changing all of
        // them. _id is an INTEGER PRIMARY KEY, so it is SQLite's rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"ASK\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL UNIQUE ," + // 0: id
                "\"YH_ID\" INTEGER NOT NULL ," + // 1: yhId
                "\"FACE\" TEXT," + // 2: face
                "\"PHONE\" TEXT," + // 3: phone
                "\"ADDRESS\" TEXT," + // 4: address
                "\"TIME\" TEXT," + // 5: time
                "\"ANSWERNUM\" INTEGER," + // 6: answernum
                "\"DES1\" TEXT," + // 7: des1
                "\"VOICE\" TEXT," + // 8: voice
                "\"PIC1\" TEXT," + // 9: pic1
                "\"PIC2\" TEXT," + // 10: pic2
                "\"PIC3\" TEXT," + // 11: pic3
                "\"PIC4\" TEXT," + // 12: pic4
                "\"PIC5\" TEXT," + // 13: pic5
                "\"PIC6\" TEXT," + // 14: pic6
                "\"DATE\" INTEGER," + // 15: date
                "\"WAIT_UP\" INTEGER);"); // 16: waitUp
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // This uses the same switch as createTable: with ifExists false, dropping a missing table
        // fails, and with true it does nothing. All rows are lost with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASK\"";
        db.execSQL(sql);
    }

    /**
     * Fills one prepared statement from one entity, where parameter n holds the column at position
     * n - 1 in createTable.
     */
    protected void bindValues(SQLiteStatement stmt, Ask entity) {
        // The statement is reused across entities, and a null field below binds nothing, so
        // without this clear the previous entity's value would stay in that slot instead of NULL.
        stmt.clearBindings();
        // id and yhId are primitives, so both are bound on every call with no null check; they
        // match the only two NOT NULL columns.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getYhId());
 
        // Each nullable field follows this pattern: a null value is skipped, its slot stays
        // unbound so SQLite stores NULL, and readEntity turns that back into null through isNull.
        String face = entity.getFace();
        if (face != null) {
            stmt.bindString(3, face);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }
 
        // The Integer is unboxed into a long, so answernum 7 is stored as INTEGER 7 and read back
        // with getInt as 7.
        Integer answernum = entity.getAnswernum();
        if (answernum != null) {
            stmt.bindLong(7, answernum);
        }
 
        String des1 = entity.getDes1();
        if (des1 != null) {
            stmt.bindString(8, des1);
        }
 
        String voice = entity.getVoice();
        if (voice != null) {
            stmt.bindString(9, voice);
        }
 
        String pic1 = entity.getPic1();
        if (pic1 != null) {
            stmt.bindString(10, pic1);
        }
 
        String pic2 = entity.getPic2();
        if (pic2 != null) {
            stmt.bindString(11, pic2);
        }
 
        String pic3 = entity.getPic3();
        if (pic3 != null) {
            stmt.bindString(12, pic3);
        }
 
        String pic4 = entity.getPic4();
        if (pic4 != null) {
            stmt.bindString(13, pic4);
        }
 
        String pic5 = entity.getPic5();
        if (pic5 != null) {
            stmt.bindString(14, pic5);
        }
 
        String pic6 = entity.getPic6();
        if (pic6 != null) {
            stmt.bindString(15, pic6);
        }
 
        // Dates are stored as epoch milliseconds from getTime. A Date 1000 ms after the epoch
        // becomes INTEGER 1000, and readEntity rebuilds the same instant with new Date(1000).
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(16, date.getTime());
        }
 
        // Booleans are stored as 1 or 0, and null stays NULL, so the column holds three states.
        Boolean waitUp = entity.getWaitUp();
        if (waitUp != null) {
            stmt.bindLong(17, waitUp ? 1L: 0L);
        }
    }

    /**
     * The key is at offset + 0 because _id is the first column. The offset lets the same code read
     * rows in which this entity's columns start later in the cursor.
     */
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    


    /**
     * Every nullable column is checked with isNull before it is read, so a NULL gives a null field
     * rather than a primitive value. For waitUp, any nonzero short reads as true, so both 1 and 5
     * give true.
     */
    public Ask readEntity(Cursor cursor, int offset) {
        Ask entity = new Ask(
            cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // yhId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // face
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // phone
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // address
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // time
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // answernum
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // des1
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // voice
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // pic1
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // pic2
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // pic3
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // pic4
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // pic5
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // pic6
            cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)), // date
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0 // waitUp
        );
        return entity;
    }

    /**
     * Applies the same mapping as the readEntity above, but through setters on an existing entity
     * so it can be refreshed in place. Its indexes must match both the other readEntity and
     * createTable.
     */
    @Override
    public void readEntity(Cursor cursor, Ask entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setYhId(cursor.getInt(offset + 1));
        entity.setFace(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAnswernum(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setDes1(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVoice(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPic1(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPic2(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPic3(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPic4(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPic5(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPic6(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDate(cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)));
        entity.setWaitUp(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
    }

    /**
     * Because _id is an INTEGER PRIMARY KEY, rowId equals _id. Storing it keeps the entity's id
     * equal to its row, and the same value is returned as the key.
     */
    protected Long updateKeyAfterInsert(Ask entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null only for a null entity; any other entity yields its id boxed into a Long, even
     * when that id is 0.
     */
    @Override
    public Long getKey(Ask entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
