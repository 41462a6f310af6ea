/*
 * Central entry point for the seven entity tables. Static helpers create or drop all of them in
 * one pass. An instance registers each DAO class so that newSession can hand the shared
 * configuration map to a DaoSession. Calls go in this order: an open helper first, to get a
 * database with its tables, then a DaoMaster on that database, then one or more sessions.
 */
package com.solremex.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master access point: registers all DAO classes of schema version 2.
 */
public class DaoMaster extends AbstractDaoMaster {
    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        DayDao.createTable(db, ifNotExists);
        weekWeatherDao.createTable(db, ifNotExists);
        IllnessDao.createTable(db, ifNotExists);
        IllnessPreventDao.createTable(db, ifNotExists);
        FarmDetailDao.createTable(db, ifNotExists);
        AskDao.createTable(db, ifNotExists);
        Nsl_yhjlDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        DayDao.dropTable(db, ifExists);
        weekWeatherDao.dropTable(db, ifExists);
        IllnessDao.dropTable(db, ifExists);
        IllnessPreventDao.dropTable(db, ifExists);
        FarmDetailDao.dropTable(db, ifExists);
        AskDao.dropTable(db, ifExists);
        Nsl_yhjlDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // The 2 here matches the version BaseOpenHelper passes to SQLiteOpenHelper; the two are
        // written as separate literals.
        super(db, 2);
        registerDaoClass(DayDao.class);
        registerDaoClass(weekWeatherDao.class);
        registerDaoClass(IllnessDao.class);
        registerDaoClass(IllnessPreventDao.class);
        registerDaoClass(FarmDetailDao.class);
        registerDaoClass(AskDao.class);
        registerDaoClass(Nsl_yhjlDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope caches entities by key, so loading the same row twice in one session
        // yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
