/*
 * Handles a version change by dropping every table and rebuilding the schema, so stored rows are
 * lost on an upgrade.
 */
package com.solremex.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/** Drops all tables on upgrade and recreates them. */
public class DevOpenHelper extends BaseOpenHelper {

    public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        // IF EXISTS lets the drop go through even when a table is absent, before onCreate rebuilds
        // all seven tables.
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
