package com.cytetor.solremex.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Raw SQL on the app database "solremex", through the shared handle of DatabaseHolder.
 */
public class SqliteHelper {
    private final SQLiteDatabase db;
    private boolean closed;

    public SqliteHelper(Context context) {
        DatabaseHolder.init();
        db = DatabaseHolder.getInstance().open(context);
    }

    /** The rows of sql, or null when the query fails (a missing table, say). */
    public Cursor query(String sql) {
        try {
            return db.rawQuery(sql, null);
        } catch (SQLException e) {
            Log.e("sql", e.toString());
            return null;
        }
    }

    /** Runs one statement; a blank piece (as split(";") leaves) is skipped. */
    public void execSql(String sql) {
        if (sql == null || sql.trim().isEmpty()) {
            return;
        }
        try {
            db.execSQL(sql);
        } catch (SQLException e) {
            Log.e("sql", e.toString());
        }
    }

    public synchronized void close() {
        if (!closed) {
            closed = true;
            DatabaseHolder.getInstance().close();
        }
    }
}
