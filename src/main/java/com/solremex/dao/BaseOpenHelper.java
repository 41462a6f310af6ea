/*
 * Opens the SQLite database at schema version 2 and builds every table through DaoMaster when the
 * file is first created; subclasses supply onUpgrade.
 */
package com.solremex.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public abstract class BaseOpenHelper extends SQLiteOpenHelper {

    public BaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        // schema version 2
        super(context, name, factory, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i("greenDAO", "Creating tables for schema version 2");
        // Passing false leaves out IF NOT EXISTS, so a table that is already present makes this
        // call throw.
        DaoMaster.createAllTables(db, false);
    }

}
