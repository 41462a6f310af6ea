/*
 * Maps FarmDetail objects to the FARM_DETAIL table through greenDAO's AbstractDao, using 23
 * columns that are created, bound and read in one shared order. The long id stored in _id sits at
 * position 4, not first. Every key access therefore uses that position: bind parameter 5 in
 * bindValues, and cursor index offset + 4 in readKey and both readEntity methods. After an insert,
 * updateKeyAfterInsert writes the new row id into the entity, and getKey returns it. All other
 * fields are nullable objects that map SQL NULL to null in both directions.
 */
package com.solremex.dao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.solremex.bean.FarmDetail;

/** 
 * DAO for table "FARM_DETAIL".
*/
public class FarmDetailDao extends AbstractDao<FarmDetail, Long> {

    /**
     * The name is spelled literally in createTable and dropTable, so a rename must change them as
     * well as this constant.
     */
    public static final String TABLENAME = "FARM_DETAIL";

    /**
     * Properties of entity FarmDetail.
     */
    public static class Properties {
        /**
         * Each first argument is the column's position in FarmDetailDao.createTable, bindValues (minus
         * one) and readEntity, and the last is the column name. Only id carries true, and its position
         * is 4, not 0, because _id is the fifth column. Reordering columns means renumbering every
         * later entry here in the same way.
         */
        public final static Property authorId = new Property(0, Integer.class, "authorId", false, "AUTHOR_ID");
        public final static Property cropId = new Property(1, Integer.class, "cropId", false, "CROP_ID");
        public final static Property desc1 = new Property(2, String.class, "desc1", false, "DESC1");
        public final static Property error = new Property(3, String.class, "error", false, "ERROR");
        public final static Property id = new Property(4, long.class, "id", true, "_id");
        public final static Property level1 = new Property(5, Integer.class, "level1", false, "LEVEL1");
        public final static Property operationType = new Property(6, String.class, "operationType", false, "OPERATION_TYPE");
        public final static Property phaseCode = new Property(7, String.class, "phaseCode", false, "PHASE_CODE");
        public final static Property phaseId = new Property(8, Integer.class, "phaseId", false, "PHASE_ID");
        public final static Property pic1 = new Property(9, String.class, "pic1", false, "PIC1");
        public final static Property pic2 = new Property(10, String.class, "pic2", false, "PIC2");
        public final static Property pic3 = new Property(11, String.class, "pic3", false, "PIC3");
        public final static Property remark = new Property(12, String.class, "remark", false, "REMARK");
        public final static Property remark1 = new Property(13, String.class, "remark1", false, "REMARK1");
        public final static Property remark2 = new Property(14, String.class, "remark2", false, "REMARK2");
        public final static Property remark3 = new Property(15, String.class, "remark3", false, "REMARK3");
        public final static Property remark4 = new Property(16, String.class, "remark4", false, "REMARK4");
        public final static Property remark5 = new Property(17, String.class, "remark5", false, "REMARK5");
        public final static Property remark6 = new Property(18, String.class, "remark6", false, "REMARK6");
        public final static Property remark7 = new Property(19, String.class, "remark7", false, "REMARK7");
        public final static Property remark8 = new Property(20, String.class, "remark8", false, "REMARK8");
        public final static Property techCode = new Property(21, String.class, "techCode", false, "TECH_CODE");
        /**
         * techCodeId is the last column at position 22. A column appended after it would take
         * position 23 here and in readEntity, and parameter 24 in bindValues.
         */
        public final static Property techCodeId = new Property(22, Integer.class, "techCodeId", false, "TECH_CODE_ID");
    }

    /**
     * Both arguments pass straight to AbstractDao; this class keeps no instance fields.
     */
    public FarmDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, a second call on the same database leaves the existing table and
        // its rows untouched; with false, it fails because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is the fifth column (position 4), not the first. Its bind parameter is therefore 5
        // and its cursor index is offset + 4. Properties.id uses position 4 as well,
        // and moving any column shifts every later index in all three places.
        db.execSQL("CREATE TABLE " + constraint + "\"FARM_DETAIL\" (" +
                "\"AUTHOR_ID\" INTEGER," + // 0: authorId
                "\"CROP_ID\" INTEGER," + // 1: cropId
                "\"DESC1\" TEXT," + // 2: desc1
                "\"ERROR\" TEXT," + // 3: error
                "\"_id\" INTEGER PRIMARY KEY NOT NULL UNIQUE ," + // 4: id
                "\"LEVEL1\" INTEGER," + // 5: level1
                "\"OPERATION_TYPE\" TEXT," + // 6: operationType
                "\"PHASE_CODE\" TEXT," + // 7: phaseCode
                "\"PHASE_ID\" INTEGER," + // 8: phaseId
                "\"PIC1\" TEXT," + // 9: pic1
                "\"PIC2\" TEXT," + // 10: pic2
                "\"PIC3\" TEXT," + // 11: pic3
                "\"REMARK\" TEXT," + // 12: remark
                "\"REMARK1\" TEXT," + // 13: remark1
                "\"REMARK2\" TEXT," + // 14: remark2
                "\"REMARK3\" TEXT," + // 15: remark3
                "\"REMARK4\" TEXT," + // 16: remark4
                "\"REMARK5\" TEXT," + // 17: remark5
                "\"REMARK6\" TEXT," + // 18: remark6
                "\"REMARK7\" TEXT," + // 19: remark7
                "\"REMARK8\" TEXT," + // 20: remark8
                "\"TECH_CODE\" TEXT," + // 21: techCode
                "\"TECH_CODE_ID\" INTEGER);"); // 22: techCodeId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails; with true it does nothing. All rows
        // are lost with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FARM_DETAIL\"";
        db.execSQL(sql);
    }

    /**
     * Parameter n holds the column at position n - 1. For example, techCodeId at position 22 is
     * parameter 23, and the key at position 4 is parameter 5.
     */
    protected void bindValues(SQLiteStatement stmt, FarmDetail entity) {
        // The statement is reused for many entities. Clearing first makes each field skipped below
        // bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // Integer fields are unboxed into longs when set; a null one is skipped and so stored as
        // NULL.
        Integer authorId = entity.getAuthorId();
        if (authorId != null) {
            stmt.bindLong(1, authorId);
        }
 
        Integer cropId = entity.getCropId();
        if (cropId != null) {
            stmt.bindLong(2, cropId);
        }
 
        // String fields follow the same rule: they are bound as text when set and left unbound,
        // and so NULL, when null.
        String desc1 = entity.getDesc1();
        if (desc1 != null) {
            stmt.bindString(3, desc1);
        }
 
        String error = entity.getError();
        if (error != null) {
            stmt.bindString(4, error);
        }
        // The key is a primitive long, so it is bound on every call with no null check, and an id
        // of 0 is bound as 0. It sits between error and level1, matching _id's place in the table.
        stmt.bindLong(5, entity.getId());
 
        Integer level1 = entity.getLevel1();
        if (level1 != null) {
            stmt.bindLong(6, level1);
        }
 
        String operationType = entity.getOperationType();
        if (operationType != null) {
            stmt.bindString(7, operationType);
        }
 
        String phaseCode = entity.getPhaseCode();
        if (phaseCode != null) {
            stmt.bindString(8, phaseCode);
        }
 
        // phaseId is an Integer at position 8, so it goes to parameter 9 with bindLong, while
        // phaseCode just above it is text.
        Integer phaseId = entity.getPhaseId();
        if (phaseId != null) {
            stmt.bindLong(9, phaseId);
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
 
        // remark and remark1 to remark8 occupy positions 12 to 20, so their parameters run from 13
        // to 21 in order. A column inserted among them shifts every later parameter by one.
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(13, remark);
        }
 
        String remark1 = entity.getRemark1();
        if (remark1 != null) {
            stmt.bindString(14, remark1);
        }
 
        String remark2 = entity.getRemark2();
        if (remark2 != null) {
            stmt.bindString(15, remark2);
        }
 
        String remark3 = entity.getRemark3();
        if (remark3 != null) {
            stmt.bindString(16, remark3);
        }
 
        String remark4 = entity.getRemark4();
        if (remark4 != null) {
            stmt.bindString(17, remark4);
        }
 
        String remark5 = entity.getRemark5();
        if (remark5 != null) {
            stmt.bindString(18, remark5);
        }
 
        String remark6 = entity.getRemark6();
        if (remark6 != null) {
            stmt.bindString(19, remark6);
        }
 
        String remark7 = entity.getRemark7();
        if (remark7 != null) {
            stmt.bindString(20, remark7);
        }
 
        String remark8 = entity.getRemark8();
        if (remark8 != null) {
            stmt.bindString(21, remark8);
        }
 
        String techCode = entity.getTechCode();
        if (techCode != null) {
            stmt.bindString(22, techCode);
        }
 
        // This is the 23rd and last parameter, one per column, so the statement must list all 23
        // columns in this order.
        Integer techCodeId = entity.getTechCodeId();
        if (techCodeId != null) {
            stmt.bindLong(23, techCodeId);
        }
    }

    /**
     * The key is read from offset + 4, not offset + 0, because _id is the fifth column. For offset
     * 0 that is cursor index 4, and for offset 10 it is index 14.
     */
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 4);
    }    


    /**
     * The constructor arguments follow the column order exactly, so reordering columns means
     * reordering these too. Only id is read without isNull, because _id is NOT NULL.
     */
    public FarmDetail readEntity(Cursor cursor, int offset) {
        FarmDetail entity = new FarmDetail(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // authorId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // cropId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // desc1
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // error
            cursor.getLong(offset + 4), // id
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // level1
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // operationType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // phaseCode
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // phaseId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // pic1
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // pic2
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // pic3
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // remark
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // remark1
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // remark2
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // remark3
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // remark4
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // remark5
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // remark6
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // remark7
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // remark8
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // techCode
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22) // techCodeId
        );
        return entity;
    }

    /**
     * Applies the same indexes as the constructor version above, through setters on an existing
     * entity so it can be reloaded in place. The two methods must stay identical.
     */
    @Override
    public void readEntity(Cursor cursor, FarmDetail entity, int offset) {
        entity.setAuthorId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setCropId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setDesc1(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setError(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Unlike the fields around it, id is set straight from getLong because _id cannot be NULL.
        entity.setId(cursor.getLong(offset + 4));
        entity.setLevel1(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setOperationType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPhaseCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPhaseId(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setPic1(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPic2(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPic3(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRemark(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRemark1(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRemark2(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRemark3(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRemark4(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRemark5(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRemark6(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setRemark7(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setRemark8(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setTechCode(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // techCodeId is read from the last index, offset + 22, matching parameter 23 in
        // bindValues.
        entity.setTechCodeId(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
    }

    /**
     * Because _id is an INTEGER PRIMARY KEY, the insert's rowId is the _id value. Writing it back
     * makes the entity's id match its row even though the key is not the first column.
     */
    protected Long updateKeyAfterInsert(FarmDetail entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null only for a null entity. Otherwise the primitive id is boxed, so an entity with
     * id 0 still yields 0L.
     */
    @Override
    public Long getKey(FarmDetail entity) {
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
