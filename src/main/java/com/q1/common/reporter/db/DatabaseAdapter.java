/*
 * Stores report payloads in a local SQLite table named events and reads them back, with one
 * adapter per Context. getInstance takes the Context from Q1ContextWrapper and looks it up in a
 * map guarded by its own lock, so repeat calls with the same Context share one DatabaseHelper.
 * Insert, delete and the full-table query each lock on that helper, so work through one adapter
 * runs one call at a time. The helper creates the table when the file is new and, on a version
 * change, drops and recreates it, discarding the stored rows.
 */
package com.q1.common.reporter.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.reporter.entity.EventDBEntity;
import com.q1.common.util.CommLogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatabaseAdapter {

    /**
     * File name used by the one-argument constructor; the two-argument constructor can open a
     * different file.
     */
    private static final String DATABASE_NAME = "q1sdk_android.db";
    /**
     * Raising this value makes onUpgrade drop and rebuild the events table, which loses every
     * stored row.
     */
    private static final int DB_VERSION = 1;

    /**
     * Must match the column name in CREATE_EVENTS_TABLE, because insert writes by these names.
     */
    private static final String KEY_CREATED_AT = "create_at";
    private static final String KEY_URL = "url";
    private static final String KEY_DATA = "data";

    /**
     * queryHistoryList reads the columns by position in the order id, url, data, create_at, so
     * reordering this statement would shift those reads.
     */
    private static final String CREATE_EVENTS_TABLE =
            "CREATE TABLE " + Table.EVENTS.getName() + " (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL, data TEXT NOT NULL, create_at LONG NOT NULL)";

    /**
     * Keeps each table's SQL name in one place; every statement in this class gets the table name
     * through getName.
     */
    public enum Table {

        EVENTS("events");

        private final String mTableName;

        private Table(String name) {
            mTableName = name;
        }

        public String getName() {
            return mTableName;
        }
    }

    private final DatabaseHelper mDb;
    /**
     * Keyed by Context object, so two different Context instances get two adapters and two helpers
     * even for the same file; the map also serves as the lock for getInstance.
     */
    private static final Map<Context, DatabaseAdapter> sInstances = new HashMap<Context, DatabaseAdapter>();

    /**
     * Creates the adapter lazily inside the map lock, so two threads cannot build two adapters for
     * the same Context.
     */
    public static DatabaseAdapter getInstance() {
        synchronized (sInstances) {
            DatabaseAdapter instance;
            Context key = Q1ContextWrapper.getContext();
            if (!sInstances.containsKey(key)) {
                instance = new DatabaseAdapter(key);
                sInstances.put(key, instance);
            } else {
                instance = sInstances.get(key);
            }
            return instance;
        }
    }

    /**
     * Package-private; callers outside the package go through getInstance.
     */
    DatabaseAdapter(Context c) {
        this(c, DATABASE_NAME);
    }

    DatabaseAdapter(Context c, String dbName) {
        mDb = new DatabaseHelper(c, dbName);
    }

    /**
     * Writes one row holding the url, the byte payload and the current wall-clock time in
     * milliseconds; the id comes from AUTOINCREMENT.
     */
    public boolean insert(String url, byte[] data) {

        String table = Table.EVENTS.getName();
        try {
            // Locking on the helper stops this write from interleaving with delete and
            // queryHistoryList on the same adapter.
            synchronized (mDb) {
                final SQLiteDatabase db = mDb.getWritableDatabase();
                final ContentValues dbValues = new ContentValues();
                dbValues.put(KEY_URL, url);
                dbValues.put(KEY_DATA, data);
                dbValues.put(KEY_CREATED_AT, System.currentTimeMillis());
                db.insert(table, null, dbValues);
            }
        } catch (SQLiteException e) {
            CommLogUtils.e(Q1Tag.Q1_REPORT, "database add data failed, error msg :" + e.getMessage());
            // Closing the helper after a SQLite error means the next getWritableDatabase call
            // opens a new connection instead of reusing the one that failed.
            mDb.closeDatabase();
        } finally {

        }
        return false;
    }

    /**
     * Removes the row whose id matches, and an id with no row deletes nothing. Any exception,
     * including the null check below, is logged and swallowed, so the caller gets no signal of
     * failure.
     */
    public void delete(int id) {
        try {
            synchronized (mDb) {
                SQLiteDatabase db = mDb.getWritableDatabase();

                // Sends a null database into the same catch-and-log path as a real SQLite error.
                if (db == null) {
                    throw new SQLiteException("getWritableDatabase() is null");
                }

                db.delete(Table.EVENTS.getName(), "id=?", new String[]{String.valueOf(id)});
            }
        } catch (Exception e) {
            CommLogUtils.e(Q1Tag.Q1_REPORT, "database delete id(" + id + ") failed, error msg :" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Reads every row of events into EventDBEntity objects in the order the query returns them. An
     * empty table gives an empty list, and an exception gives the rows collected before it.
     */
    public List<EventDBEntity> queryHistoryList() {
        List<EventDBEntity> list = new ArrayList<>();
        synchronized (mDb) {
            SQLiteDatabase db = mDb.getWritableDatabase();
            if (db == null) {
                return list;
            }

            Cursor cursor = null;
            try {
                cursor = db.query(Table.EVENTS.getName(), null, null, null, null, null, null);
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    // The loop is driven by the row count rather than by moveToNext's result; each
                    // pass reads the current row and then advances.
                    for (int i = 0; i < cursor.getCount(); i++) {
                        final EventDBEntity item = new EventDBEntity();
                        // Positions 0 to 3 follow the column order id, url, data, create_at set in
                        // CREATE_EVENTS_TABLE.
                        int key = 0;
                        item.setId(cursor.getInt(key++));
                        item.setUrl(cursor.getString(key++));
                        // Read as a blob, matching the byte[] that insert stores.
                        item.setData(cursor.getBlob(key++));
                        item.setCreate_at(cursor.getLong(key++));
                        list.add(item);
                        cursor.moveToNext();
                    }
                }

                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
                if (cursor != null) {
                    cursor.close();
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        }
        return list;
    }

    /**
     * DatabaseHelper
     *
     * @descripton init and query db tool class
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {
        /**
         * Create a helper object to create, open, and/or manage the db
         *
         * @param context
         * @param databaseName
         */
        public DatabaseHelper(final Context context, final String databaseName) {
            // With DB_VERSION passed here, SQLiteOpenHelper calls onCreate for a new file and
            // onUpgrade when the stored version is older.
            super(context, databaseName, null, DB_VERSION);
        }

        /**
         * Closes the database after a failed write.
         */
        void closeDatabase() {
            close();
        }

        @Override
        public void onCreate(final SQLiteDatabase db) {
            // Runs only when the file has no schema yet.
            db.execSQL(CREATE_EVENTS_TABLE);
        }

        @Override
        public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
            // Drops the table and then recreates it, so any upgrade wipes the stored events
            // instead of migrating them.
            db.execSQL("DROP TABLE IF EXISTS " + Table.EVENTS.getName());
            db.execSQL(CREATE_EVENTS_TABLE);
        }
    }

}
