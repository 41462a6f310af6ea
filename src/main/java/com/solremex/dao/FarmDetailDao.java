package com.solremex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.solremex.bean.FarmDetail;

/** 
 * DAO for table "FARM_DETAIL".
*/
public class FarmDetailDao extends a.a.a.a_2 {

    /**
     * createTable and dropTable spell this name out themselves, so a rename must change all three.
     */
    public static final String TABLENAME = "FARM_DETAIL";

    public FarmDetailDao(a.a.a.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is the fifth column (position 4), not the first. Its bind parameter is therefore 5
        // and its cursor index is offset + 4. FarmDetailDao$Properties.Id uses position 4 as well,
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
        // Without ifExists, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FARM_DETAIL\"";
        db.execSQL(sql);
    }

    /**
     * Writes one FarmDetail. Parameter n holds column n-1; for example techCodeId (column 22) goes
     * to parameter 23.
     */
    protected void bindValues(SQLiteStatement stmt, FarmDetail entity) {
        // Null fields are skipped, not bound, so clearing keeps a reused statement from carrying
        // the previous entity's values into them.
        stmt.clearBindings();
 
        Integer authorId = entity.getAuthorId();
        if (authorId != null) {
            stmt.bindLong(1, authorId);
        }
 
        Integer cropId = entity.getCropId();
        if (cropId != null) {
            stmt.bindLong(2, cropId);
        }
 
        String desc1 = entity.getDesc1();
        if (desc1 != null) {
            stmt.bindString(3, desc1);
        }
 
        String error = entity.getError();
        if (error != null) {
            stmt.bindString(4, error);
        }
        // Bound unconditionally because _id is NOT NULL. It sits between error and level1 because
        // binding follows column order, not key-first.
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
 
        Integer techCodeId = entity.getTechCodeId();
        if (techCodeId != null) {
            stmt.bindLong(23, techCodeId);
        }
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        // Unchecked cast: an object that is not a FarmDetail throws ClassCastException.
        bindValues(stmt, (FarmDetail) entity);
    }

    /**
     * The key sits at position 4, where _id is, not at the start of the entity's columns.
     */
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 4);
    }    

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    /**
     * Reads the 23 columns at offset to offset+22. Only id skips the isNull test, since its column
     * is NOT NULL; every other NULL comes back as null.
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

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }
    
    /**
     * Copies SQLite's rowid into the entity. Since _id is the rowid, this equals the bound id.
     */
    protected Long updateKeyAfterInsert(FarmDetail entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Unchecked cast to FarmDetail; any other type throws ClassCastException.
     */
    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((FarmDetail) entity, rowId);
    }
    
}
