/*
 * Maps Illness objects to rows of the ILLNESS table for greenDAO. The Properties table fixes each
 * field's ordinal and column name, the static methods create and drop the table, and the instance
 * methods convert in both directions. A property's ordinal is its column position, so bindValues
 * writes field n to parameter n + 1 and readEntity reads field n from cursor column offset + n.
 * The CREATE TABLE statement, bindValues and readEntity must therefore all keep the same order.
 * The primary key sits at ordinal 6 and is the only column read and bound without a null check.
 */
package com.solremex.dao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.solremex.bean.Illness;

/** 
 * DAO for table "ILLNESS".
*/
public class IllnessDao extends AbstractDao<Illness, Long> {

    /**
     * Plain table name without quotes, while the SQL below quotes it; the two spellings must stay
     * identical.
     */
    public static final String TABLENAME = "ILLNESS";

    /**
     * Column properties of entity Illness.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name. Ordinals
         * run from 0 to 32 without gaps and match the column order in createTable, the bind index
         * minus one, and the cursor offset.
         */
        public final static Property authorId = new Property(0, Integer.class, "authorId", false, "AUTHOR_ID");
        public final static Property cancerCause = new Property(1, String.class, "cancerCause", false, "CANCER_CAUSE");
        public final static Property cropId = new Property(2, Integer.class, "cropId", false, "CROP_ID");
        public final static Property cropName = new Property(3, String.class, "cropName", false, "CROP_NAME");
        public final static Property disease = new Property(4, String.class, "disease", false, "DISEASE");
        public final static Property error = new Property(5, String.class, "error", false, "ERROR");
        /**
         * The only property flagged true as key: a primitive long stored in the _id column, which
         * readKey, bindValues and readEntity all find at position 6.
         */
        public final static Property id = new Property(6, long.class, "id", true, "_id");
        public final static Property name1 = new Property(7, String.class, "name1", false, "NAME1");
        public final static Property periods = new Property(8, String.class, "periods", false, "PERIODS");
        public final static Property phases = new Property(9, String.class, "phases", false, "PHASES");
        public final static Property pic1 = new Property(10, String.class, "pic1", false, "PIC1");
        public final static Property pic2 = new Property(11, String.class, "pic2", false, "PIC2");
        public final static Property pic3 = new Property(12, String.class, "pic3", false, "PIC3");
        public final static Property png1 = new Property(13, String.class, "png1", false, "PNG1");
        public final static Property png2 = new Property(14, String.class, "png2", false, "PNG2");
        public final static Property png3 = new Property(15, String.class, "png3", false, "PNG3");
        public final static Property png4 = new Property(16, String.class, "png4", false, "PNG4");
        public final static Property png5 = new Property(17, String.class, "png5", false, "PNG5");
        public final static Property png6 = new Property(18, String.class, "png6", false, "PNG6");
        public final static Property png7 = new Property(19, String.class, "png7", false, "PNG7");
        public final static Property png8 = new Property(20, String.class, "png8", false, "PNG8");
        public final static Property png9 = new Property(21, String.class, "png9", false, "PNG9");
        public final static Property preventDesc = new Property(22, String.class, "preventDesc", false, "PREVENT_DESC");
        public final static Property remark = new Property(23, String.class, "remark", false, "REMARK");
        public final static Property remark2 = new Property(24, String.class, "remark2", false, "REMARK2");
        public final static Property remark3 = new Property(25, String.class, "remark3", false, "REMARK3");
        public final static Property remark4 = new Property(26, String.class, "remark4", false, "REMARK4");
        public final static Property remark5 = new Property(27, String.class, "remark5", false, "REMARK5");
        public final static Property remark6 = new Property(28, String.class, "remark6", false, "REMARK6");
        public final static Property remark7 = new Property(29, String.class, "remark7", false, "REMARK7");
        public final static Property remark8 = new Property(30, String.class, "remark8", false, "REMARK8");
        public final static Property symptom = new Property(31, String.class, "symptom", false, "SYMPTOM");
        /**
         * type1 is the last property; ordinals 0 to 32 give 33 columns, which is how many
         * bindValues and readEntity cover.
         */
        public final static Property type1 = new Property(32, Integer.class, "type1", false, "TYPE1");
    };


    /**
     * The session passed in is the one whose constructor builds this DAO with its cloned
     * configuration.
     */
    public IllnessDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "ILLNESS" and
        // does nothing when the table exists; with false it fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, so SQLite treats it as the rowid; this is why
        // updateKeyAfterInsert can copy the insert's row id into the entity's id.
        db.execSQL("CREATE TABLE " + constraint + "\"ILLNESS\" (" +
                "\"AUTHOR_ID\" INTEGER," + // 0: authorId
                "\"CANCER_CAUSE\" TEXT," + // 1: cancerCause
                "\"CROP_ID\" INTEGER," + // 2: cropId
                "\"CROP_NAME\" TEXT," + // 3: cropName
                "\"DISEASE\" TEXT," + // 4: disease
                "\"ERROR\" TEXT," + // 5: error
                "\"_id\" INTEGER PRIMARY KEY NOT NULL UNIQUE ," + // 6: id
                "\"NAME1\" TEXT," + // 7: name1
                "\"PERIODS\" TEXT," + // 8: periods
                "\"PHASES\" TEXT," + // 9: phases
                "\"PIC1\" TEXT," + // 10: pic1
                "\"PIC2\" TEXT," + // 11: pic2
                "\"PIC3\" TEXT," + // 12: pic3
                "\"PNG1\" TEXT," + // 13: png1
                "\"PNG2\" TEXT," + // 14: png2
                "\"PNG3\" TEXT," + // 15: png3
                "\"PNG4\" TEXT," + // 16: png4
                "\"PNG5\" TEXT," + // 17: png5
                "\"PNG6\" TEXT," + // 18: png6
                "\"PNG7\" TEXT," + // 19: png7
                "\"PNG8\" TEXT," + // 20: png8
                "\"PNG9\" TEXT," + // 21: png9
                "\"PREVENT_DESC\" TEXT," + // 22: preventDesc
                "\"REMARK\" TEXT," + // 23: remark
                "\"REMARK2\" TEXT," + // 24: remark2
                "\"REMARK3\" TEXT," + // 25: remark3
                "\"REMARK4\" TEXT," + // 26: remark4
                "\"REMARK5\" TEXT," + // 27: remark5
                "\"REMARK6\" TEXT," + // 28: remark6
                "\"REMARK7\" TEXT," + // 29: remark7
                "\"REMARK8\" TEXT," + // 30: remark8
                "\"SYMPTOM\" TEXT," + // 31: symptom
                "\"TYPE1\" INTEGER);"); // 32: type1
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Example: ifExists true gives DROP TABLE IF EXISTS "ILLNESS", while false gives DROP
        // TABLE "ILLNESS", which throws when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ILLNESS\"";
        db.execSQL(sql);
    }

    /** Reads the primary key from the "_id" column. */
    public Long readKey(Cursor cursor, int offset) {
        // The key column is at offset + 6. For a query that starts with this table's columns,
        // offset is 0 and the key comes from column 6; a query that lists other columns first
        // passes their count as offset.
        return cursor.getLong(offset + 6);
    }    

    /**
     * Called after an insert with SQLite's row id. Because _id is the rowid, this is the new key,
     * which is written back into the entity and returned.
     */
    protected Long updateKeyAfterInsert(Illness entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /** Binds the entity's fields to the insert statement; null values stay unbound. */
    protected void bindValues(SQLiteStatement stmt, Illness entity) {
        // The statement is reused across inserts, so old bindings are cleared first; a parameter
        // skipped below for a null field is then NULL instead of the previous row's value.
        stmt.clearBindings();
 
        Integer authorId = entity.getAuthorId();
        if (authorId != null) {
            // Integer fields are unboxed and widened to long for bindLong; the null check comes
            // first because unboxing null would throw NullPointerException.
            stmt.bindLong(1, authorId);
        }
 
        String cancerCause = entity.getCancerCause();
        if (cancerCause != null) {
            // String fields use bindString, and the index is the ordinal plus one: cancerCause has
            // ordinal 1 and goes to parameter 2.
            stmt.bindString(2, cancerCause);
        }
 
        Integer cropId = entity.getCropId();
        if (cropId != null) {
            stmt.bindLong(3, cropId);
        }
 
        String cropName = entity.getCropName();
        if (cropName != null) {
            stmt.bindString(4, cropName);
        }
 
        String disease = entity.getDisease();
        if (disease != null) {
            stmt.bindString(5, disease);
        }
 
        String error = entity.getError();
        if (error != null) {
            stmt.bindString(6, error);
        }
        // The key is bound on every insert with no null check, so the row's _id comes from the
        // entity. Example: an entity with id 5 and a null disease binds 5 at parameter 7 and
        // leaves parameter 5 NULL.
        stmt.bindLong(7, entity.getId());
 
        String name1 = entity.getName1();
        if (name1 != null) {
            stmt.bindString(8, name1);
        }
 
        String periods = entity.getPeriods();
        if (periods != null) {
            stmt.bindString(9, periods);
        }
 
        String phases = entity.getPhases();
        if (phases != null) {
            stmt.bindString(10, phases);
        }
 
        String pic1 = entity.getPic1();
        if (pic1 != null) {
            stmt.bindString(11, pic1);
        }
 
        String pic2 = entity.getPic2();
        if (pic2 != null) {
            stmt.bindString(12, pic2);
        }
 
        String pic3 = entity.getPic3();
        if (pic3 != null) {
            stmt.bindString(13, pic3);
        }
 
        String png1 = entity.getPng1();
        if (png1 != null) {
            stmt.bindString(14, png1);
        }
 
        String png2 = entity.getPng2();
        if (png2 != null) {
            stmt.bindString(15, png2);
        }
 
        String png3 = entity.getPng3();
        if (png3 != null) {
            stmt.bindString(16, png3);
        }
 
        String png4 = entity.getPng4();
        if (png4 != null) {
            stmt.bindString(17, png4);
        }
 
        String png5 = entity.getPng5();
        if (png5 != null) {
            stmt.bindString(18, png5);
        }
 
        String png6 = entity.getPng6();
        if (png6 != null) {
            stmt.bindString(19, png6);
        }
 
        String png7 = entity.getPng7();
        if (png7 != null) {
            stmt.bindString(20, png7);
        }
 
        String png8 = entity.getPng8();
        if (png8 != null) {
            stmt.bindString(21, png8);
        }
 
        String png9 = entity.getPng9();
        if (png9 != null) {
            stmt.bindString(22, png9);
        }
 
        String preventDesc = entity.getPreventDesc();
        if (preventDesc != null) {
            stmt.bindString(23, preventDesc);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(24, remark);
        }
 
        String remark2 = entity.getRemark2();
        if (remark2 != null) {
            stmt.bindString(25, remark2);
        }
 
        String remark3 = entity.getRemark3();
        if (remark3 != null) {
            stmt.bindString(26, remark3);
        }
 
        String remark4 = entity.getRemark4();
        if (remark4 != null) {
            stmt.bindString(27, remark4);
        }
 
        String remark5 = entity.getRemark5();
        if (remark5 != null) {
            stmt.bindString(28, remark5);
        }
 
        String remark6 = entity.getRemark6();
        if (remark6 != null) {
            stmt.bindString(29, remark6);
        }
 
        String remark7 = entity.getRemark7();
        if (remark7 != null) {
            stmt.bindString(30, remark7);
        }
 
        String remark8 = entity.getRemark8();
        if (remark8 != null) {
            stmt.bindString(31, remark8);
        }
 
        String symptom = entity.getSymptom();
        if (symptom != null) {
            stmt.bindString(32, symptom);
        }
 
        Integer type1 = entity.getType1();
        if (type1 != null) {
            // Parameter 33 is the last one and matches type1 at ordinal 32; an added column would
            // take parameter 34.
            stmt.bindLong(33, type1);
        }
    }

    /** Builds an entity from the cursor row starting at the given column offset. */
    public Illness readEntity(Cursor cursor, int offset) {
        // Each nullable column is tested with isNull first, so SQL NULL becomes a Java null
        // instead of a number or string. For example, a row whose CROP_ID is NULL yields cropId
        // null, while the key at offset + 6 is read directly. The constructor arguments follow the
        // property ordinals from 0 to 32.
        Illness entity = new Illness(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // authorId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cancerCause
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // cropId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cropName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // disease
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // error
            cursor.getLong(offset + 6), // id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // name1
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // periods
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // phases
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // pic1
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // pic2
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // pic3
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // png1
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // png2
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // png3
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // png4
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // png5
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // png6
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // png7
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // png8
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // png9
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // preventDesc
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // remark
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // remark2
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // remark3
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // remark4
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // remark5
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // remark6
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // remark7
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // remark8
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // symptom
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32) // type1
        );
        return entity;
    }

    /**
     * Uses the same column mapping as the two-argument readEntity but writes into an existing
     * object through its setters; a change to the column list must be made in both.
     */
    @Override
    public void readEntity(Cursor cursor, Illness entity, int offset) {
        entity.setAuthorId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setCancerCause(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCropId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCropName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDisease(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setError(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // The key is read without isNull because the schema declares _id NOT NULL.
        entity.setId(cursor.getLong(offset + 6));
        entity.setName1(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPeriods(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPhases(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPic1(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPic2(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPic3(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPng1(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPng2(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPng3(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPng4(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPng5(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPng6(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPng7(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPng8(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setPng9(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setPreventDesc(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setRemark(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setRemark2(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setRemark3(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setRemark4(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setRemark5(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setRemark6(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setRemark7(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setRemark8(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setSymptom(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        // The last setter reads offset + 32, the highest column this DAO touches, so one entity
        // spans 33 columns starting at offset.
        entity.setType1(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
    }

    @Override
    public Long getKey(Illness entity) {
        // A null entity gives a null key instead of throwing; otherwise the entity's id is
        // returned as a Long.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // True marks entities of this type as refreshable and updatable in place, which the
        // setter-based readEntity supports.
        return true;
    }

}
