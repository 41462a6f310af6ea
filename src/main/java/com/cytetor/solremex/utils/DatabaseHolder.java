/*
 * Shares one SQLiteDatabase named "solremex" between callers by reference counting, and init must
 * run before getInstance, which otherwise throws IllegalStateException. Each open raises the count
 * and opens the database only on the first call; each close lowers it and closes the database when
 * it reaches zero, so every open needs exactly one matching close.
 */
package com.cytetor.solremex.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseHolder {
    private static DatabaseHolder instance;
    private SQLiteDatabase database;
    private AtomicInteger openCount = new AtomicInteger();

    public static synchronized void init() {
        if (instance == null) {
            instance = new DatabaseHolder();
        }
    }

    public static synchronized DatabaseHolder getInstance() {
        if (instance == null) {
            throw new IllegalStateException(DatabaseHolder.class.getSimpleName()
                    + " is not initialized, call initializeInstance(..) method first.");
        }
        return instance;
    }

    public synchronized SQLiteDatabase open(Context context) {
        if (openCount.incrementAndGet() == 1) {
            // Opening new database
            database = context.openOrCreateDatabase("solremex", Context.MODE_PRIVATE, null);
        }
        return database;
    }

    public synchronized void close() {
        if (openCount.decrementAndGet() == 0) {
            // Closing database
            database.close();
        }
    }
}
