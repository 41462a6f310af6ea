package com.cytetor.solremex.application;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.cytetor.solremex.utils.StoragePaths;
import com.solremex.dao.DaoMaster;
import com.solremex.dao.DaoSession;
import com.solremex.dao.DevOpenHelper;

import org.wlf.filedownloader.FileDownloader;

/**
 * Opens the greenDAO store once per process and hands its session to EntityDao.
 */
public class SolremexApplication extends Application {
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // Same file as SqliteHelper's raw SQL ("solremex"): opened here first, so the greenDAO
        // tables exist before MainActivity's first-run import fills ILLNESS and FARM_DETAIL.
        SQLiteDatabase db = new DevOpenHelper(this, "solremex", null).getWritableDatabase();
        daoSession = new DaoMaster(db).newSession();

        // FileDownloader is initialised here, once, before DownloadActivity uses it.
        FileDownloader.init(StoragePaths.rootPath + "/offline");
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
