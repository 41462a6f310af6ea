/*
 * Maps IllnessPrevent objects to rows of the ILLNESS_PREVENT table for greenDAO, with the same
 * structure as the illness mapper but twelve columns. Property ordinals 0 to 11 fix the column
 * order shared by createTable, bindValues (parameter ordinal + 1) and both readEntity forms
 * (cursor column offset + ordinal). The key is ordinal 2, the _id column, and is the only value
 * bound and read without a null check.
 */
package com.solremex.dao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.solremex.bean.IllnessPrevent;

/** 
 * DAO for table "ILLNESS_PREVENT".
*/
public class IllnessPreventDao extends AbstractDao<IllnessPrevent, Long> {

    public static final String TABLENAME = "ILLNESS_PREVENT";

    /**
     * Column properties of entity IllnessPrevent.
    */
    public static class Properties {
        public final static Property error = new Property(0, String.class, "error", false, "ERROR");
        /**
         * Field and column use the spelling highFrequecy and HIGH_FREQUECY. The entity accessors,
         * this property and the SQL all rely on it, so renaming only one of them breaks the
         * mapping.
         */
        public final static Property highFrequecy = new Property(1, Integer.class, "highFrequecy", false, "HIGH_FREQUECY");
        /**
         * The key property sits at ordinal 2, so it is parameter 3 when binding and column offset
         * + 2 when reading.
         */
        public final static Property id = new Property(2, long.class, "id", true, "_id");
        public final static Property illnessId = new Property(3, Integer.class, "illnessId", false, "ILLNESS_ID");
        public final static Property illnessName = new Property(4, String.class, "illnessName", false, "ILLNESS_NAME");
        public final static Property lowFrequency = new Property(5, Integer.class, "lowFrequency", false, "LOW_FREQUENCY");
        public final static Property maxCount = new Property(6, Integer.class, "maxCount", false, "MAX_COUNT");
        public final static Property minCount = new Property(7, Integer.class, "minCount", false, "MIN_COUNT");
        public final static Property preventDrug = new Property(8, String.class, "preventDrug", false, "PREVENT_DRUG");
        public final static Property remark = new Property(9, String.class, "remark", false, "REMARK");
        public final static Property remark2 = new Property(10, String.class, "remark2", false, "REMARK2");
        public final static Property remark3 = new Property(11, String.class, "remark3", false, "REMARK3");
    };


    public IllnessPreventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // true yields CREATE TABLE IF NOT EXISTS, which leaves an existing table untouched; false
        // makes a second call fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY and therefore the SQLite rowid; the INTEGER columns receive
        // the Integer fields bound as long.
        db.execSQL("CREATE TABLE " + constraint + "\"ILLNESS_PREVENT\" (" +
                "\"ERROR\" TEXT," + // 0: error
                "\"HIGH_FREQUECY\" INTEGER," + // 1: highFrequecy
                "\"_id\" INTEGER PRIMARY KEY NOT NULL UNIQUE ," + // 2: id
                "\"ILLNESS_ID\" INTEGER," + // 3: illnessId
                "\"ILLNESS_NAME\" TEXT," + // 4: illnessName
                "\"LOW_FREQUENCY\" INTEGER," + // 5: lowFrequency
                "\"MAX_COUNT\" INTEGER," + // 6: maxCount
                "\"MIN_COUNT\" INTEGER," + // 7: minCount
                "\"PREVENT_DRUG\" TEXT," + // 8: preventDrug
                "\"REMARK\" TEXT," + // 9: remark
                "\"REMARK2\" TEXT," + // 10: remark2
                "\"REMARK3\" TEXT);"); // 11: remark3
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws; DevOpenHelper passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ILLNESS_PREVENT\"";
        db.execSQL(sql);
    }

    /** Reads the primary key from the "_id" column. */
    public Long readKey(Cursor cursor, int offset) {
        // Example: at offset 0 the key comes from column 2, the third column in the CREATE TABLE
        // order.
        return cursor.getLong(offset + 2);
    }    

    /**
     * rowId equals _id for this table, so the value SQLite reports is stored as the entity's key
     * and returned.
     */
    protected Long updateKeyAfterInsert(IllnessPrevent entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /** Binds the entity's fields to the insert statement; null values stay unbound. */
    protected void bindValues(SQLiteStatement stmt, IllnessPrevent entity) {
        // Clearing first makes any parameter skipped for a null field NULL instead of a value left
        // by the previous entity bound to this reused statement.
        stmt.clearBindings();
 
        String error = entity.getError();
        if (error != null) {
            stmt.bindString(1, error);
        }
 
        Integer highFrequecy = entity.getHighFrequecy();
        if (highFrequecy != null) {
            stmt.bindLong(2, highFrequecy);
        }
        // The key is bound unconditionally. Example: an entity with id 7, a null error and
        // highFrequecy 3 leaves parameter 1 NULL, binds 3 at parameter 2 and binds 7 at parameter
        // 3.
        stmt.bindLong(3, entity.getId());
 
        Integer illnessId = entity.getIllnessId();
        if (illnessId != null) {
            stmt.bindLong(4, illnessId);
        }
 
        String illnessName = entity.getIllnessName();
        if (illnessName != null) {
            stmt.bindString(5, illnessName);
        }
 
        Integer lowFrequency = entity.getLowFrequency();
        if (lowFrequency != null) {
            stmt.bindLong(6, lowFrequency);
        }
 
        Integer maxCount = entity.getMaxCount();
        if (maxCount != null) {
            stmt.bindLong(7, maxCount);
        }
 
        Integer minCount = entity.getMinCount();
        if (minCount != null) {
            stmt.bindLong(8, minCount);
        }
 
        String preventDrug = entity.getPreventDrug();
        if (preventDrug != null) {
            stmt.bindString(9, preventDrug);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }
 
        String remark2 = entity.getRemark2();
        if (remark2 != null) {
            stmt.bindString(11, remark2);
        }
 
        String remark3 = entity.getRemark3();
        if (remark3 != null) {
            // Parameter 12 is the last one, for remark3 at ordinal 11.
            stmt.bindString(12, remark3);
        }
    }

    /** Builds an entity from the cursor row starting at the given column offset. */
    public IllnessPrevent readEntity(Cursor cursor, int offset) {
        // isNull guards turn SQL NULL into null for each nullable field; for example, a row with
        // MIN_COUNT NULL gives minCount null rather than a number.
        IllnessPrevent entity = new IllnessPrevent(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // error
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // highFrequecy
            cursor.getLong(offset + 2), // id
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // illnessId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // illnessName
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // lowFrequency
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // maxCount
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // minCount
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // preventDrug
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // remark
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // remark2
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // remark3
        );
        return entity;
    }

    /**
     * Fills an existing object through its setters instead of building a new one; its offsets
     * match the constructor path one for one.
     */
    @Override
    public void readEntity(Cursor cursor, IllnessPrevent entity, int offset) {
        entity.setError(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setHighFrequecy(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setId(cursor.getLong(offset + 2));
        entity.setIllnessId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setIllnessName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLowFrequency(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setMaxCount(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setMinCount(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setPreventDrug(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRemark(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRemark2(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRemark3(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    public Long getKey(IllnessPrevent entity) {
        // A null entity gives null; otherwise its id is returned as a Long.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Allows existing IllnessPrevent objects to be refreshed and updated in place through the
        // setter-based readEntity.
        return true;
    }

}
