/*
 * Persists pending tasks in a single SQLite table through a singleton that is created lazily.
 * insert stores or replaces a row by id, delete removes one, and queryAllTask reads every row back
 * into Task objects. All three are synchronized on the instance, so reads and writes never
 * interleave.
 */
package com.q1.sdk.apm.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.GsonUtils;
import com.q1.sdk.apm.bean.Task;
import com.q1.sdk.apm.log.ApmTag;
import com.q1.sdk.apm.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores APM tasks that still have to run, so that a later start can pick them up. The task's
 * payload is kept as text: a String as it is, anything else as its JSON.
 */
public class TaskDBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "q1_apm_task.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "tasks";

    /**
     * id is the primary key, so CONFLICT_REPLACE in insert overwrites an earlier row that has the
     * same id.
     */
    private static final String CREATE_TABLE = "create table if not exists " + TABLE_NAME
            + "(id text primary key, type integer, priority integer, status integer, timing integer, taskInfo text)";

    private TaskDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    private static class SingleHolder {
        /**
         * The holder class builds the instance on the first getInstance call, made thread-safe by
         * class initialisation; the context read at that moment is the one kept for good.
         */
        private static final TaskDBHelper INSTANCE = new TaskDBHelper(Q1ContextWrapper.getContext());
    }

    public static TaskDBHelper getInstance() {
        return SingleHolder.INSTANCE;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public synchronized void insert(Task task) {
        ContentValues values = new ContentValues();
        values.put("id", task.id);
        values.put("type", task.type);
        values.put("priority", task.priority);
        // The stored status is always TASK_STATUS_ADDED_IN_DB, whatever task.status holds.
        values.put("status", Task.TASK_STATUS_ADDED_IN_DB);
        values.put("timing", task.timing);
        // After a read-back, taskInfo is always a String, either the original text or its JSON, so
        // callers must parse payloads that were not strings themselves.
        values.put("taskInfo", task.taskInfo instanceof String ? (String) task.taskInfo : GsonUtils.toJson(task.taskInfo));
        getWritableDatabase().insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        LogUtils.d(ApmTag.Q1_APM_DB, "TaskDBHelper, insert() taskId: " + task.id);
    }

    public synchronized void delete(String taskId) {
        // Deleting an id that is not stored changes nothing.
        getWritableDatabase().delete(TABLE_NAME, "id=?", new String[]{taskId});
    }

    public synchronized List<Task> queryAllTask() {
        List<Task> tasks = new ArrayList<>();
        // try-with-resources closes the cursor even if a column lookup throws. No ORDER BY is
        // given, so the row order is not defined.
        try (Cursor cursor = getReadableDatabase().query(TABLE_NAME, null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                Task task = new Task();
                task.id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
                task.type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                task.priority = cursor.getInt(cursor.getColumnIndexOrThrow("priority"));
                task.status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                task.timing = cursor.getInt(cursor.getColumnIndexOrThrow("timing"));
                task.taskInfo = cursor.getString(cursor.getColumnIndexOrThrow("taskInfo"));
                tasks.add(task);
            }
        }
        return tasks;
    }
}
