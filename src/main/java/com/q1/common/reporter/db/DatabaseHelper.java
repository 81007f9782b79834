/*
 * Keeps JSON event records keyed by task id in a separate SQLite file, through one helper per
 * process obtained from getInstance. Each row maps to an EventRequest by column position (id,
 * taskId, data, createTime), with every column read as a string. Each method opens the database
 * for its own statement, and getAllData, insert, queryByTaskId, delete and deleteByTaskId close it
 * before returning, so no connection is held between those calls.
 */
package com.q1.common.reporter.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.q1.common.reporter.entity.EventRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * DatabaseHelper
 *
 * @descripton init and query db tool class
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * This is a different file from the adapter's database, although both name their table events.
	 */
	private static final String DATABASE_NAME = "q1_report.db";
	private static final String TABLE_NAME = "events";

	private static final int DATABASE_VERSION = 1;

	private static final String COL_ID = "id";
	private static final String COL_TASK_ID = "taskId";
	private static final String COL_JSON = "data";
	private static final String COL_CREATE_TIME = "createTime";
	/**
	 * The task id is bound through ?, so it is passed as an argument and never spliced into the
	 * SQL text.
	 */
	private static final String SELECT_BY_TASK_ID = "select * from events where taskId=?";
	private static final String DELETE_BY_TASK_ID = "delete from events where taskId=?";

	/**
	 * Held for the life of the process; it keeps the Context passed on the first call to
	 * getInstance.
	 */
	private static DatabaseHelper mInstance;

	/**
	 * createTime is a text column, so it is stored and returned as a string. The columns are
	 * declared in the order that the readers index them.
	 */
	private static final String CREATE_TABLE =
			"create table if not exists " + TABLE_NAME + "(" +
					COL_ID + " integer primary key" + " autoincrement, " +
					COL_TASK_ID + " text not null, " + COL_JSON + " text not null, " +
					COL_CREATE_TIME + " text not null)";

	private DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * After the first call, the context argument is ignored and the existing helper is returned.
	 */
	public static DatabaseHelper getInstance(Context context) {
		synchronized (DatabaseHelper.class) {
			if (mInstance == null) {
				mInstance = new DatabaseHelper(context);
			}
			return mInstance;
		}
	}

	/**
	 * Because of "if not exists", running this again on an existing table does nothing.
	 */
	private void createTable(SQLiteDatabase database) {
		database.execSQL(CREATE_TABLE);
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		createTable(sqLiteDatabase);
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

	}

	/**
	 * get All data
	 *
	 * @return
	 */
	public List<EventRequest> getAllData() {
		List<EventRequest> allDataList = new ArrayList<>();
		SQLiteDatabase db = getWritableDatabase();
		String query = "SELECT  * FROM " + TABLE_NAME;

		Cursor cursor = db.rawQuery(query, null);

		// moveToFirst returns false on an empty table, so the loop is skipped and an empty list is
		// returned.
		if (cursor.moveToFirst()) {
			do {
				EventRequest eventRequest = new EventRequest();
				// The id is fetched as text and then parsed; SQLite turns the integer column into
				// its decimal string, for example 7 into "7".
				eventRequest.setId(Integer.parseInt(cursor.getString(0)));
				eventRequest.setTaskId(cursor.getString(1));
				eventRequest.setJsonData(cursor.getString(2));
				eventRequest.setCreateTime(cursor.getString(3));
				allDataList.add(eventRequest);
			} while (cursor.moveToNext());
		}
		cursor.close();
		// Closing here means the next call has to reopen the file.
		db.close();
		return allDataList;
	}

	/**
	 * insert data
	 *
	 * @param eventRequest
	 * @return
	 */
	public long insert(EventRequest eventRequest) {
		// Returns the new row id from SQLiteDatabase.insert, which is -1 when the row cannot be
		// written, for example when a null taskId violates the not-null column.
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(COL_TASK_ID, eventRequest.getTaskId());
		values.put(COL_JSON, eventRequest.getJsonData());
		values.put(COL_CREATE_TIME, eventRequest.getCreateTime());

		// insert Row
		long id = db.insert(TABLE_NAME, null, values);
		db.close();
		return id;
	}


	/**
	 * query By TaskId
	 *
	 * @param taskId
	 * @return
	 */
	public EventRequest queryByTaskId(String taskId) {
		// When several rows share the task id, only the first one read is returned; when none
		// match, the method returns null.
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery(SELECT_BY_TASK_ID, new String[]{taskId});
		// A null cursor and an empty result share one cleanup path: both close what is open and
		// return null.
		if (cursor == null || !cursor.moveToFirst()) {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
			return null;
		}
		EventRequest eventRequest = new EventRequest();
		eventRequest.setId(Integer.parseInt(cursor.getString(0)));
		eventRequest.setTaskId(cursor.getString(1));
		eventRequest.setJsonData(cursor.getString(2));
		eventRequest.setCreateTime(cursor.getString(3));
		cursor.close();
		db.close();
		return eventRequest;
	}

	/**
	 * update data
	 *
	 * @param eventRequest
	 * @return
	 */
	public int update(EventRequest eventRequest) {
		// Finds the row by the request's id and overwrites taskId, data and createTime. Returns
		// the number of rows changed, which is 0 when no row has that id.
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(COL_TASK_ID, eventRequest.getTaskId());
		values.put(COL_JSON, eventRequest.getJsonData());
		values.put(COL_CREATE_TIME, eventRequest.getCreateTime());
		return db.update(TABLE_NAME, values, COL_ID + " = ?",
				new String[]{String.valueOf(eventRequest.getId())});
	}

	/**
	 * delete data
	 *
	 * @param eventRequest
	 */
	public void delete(EventRequest eventRequest) {
		// Matches on the row id only; the request's task id plays no part here.
		SQLiteDatabase db = getWritableDatabase();
		db.delete(TABLE_NAME, COL_ID + " = ?",
				new String[]{String.valueOf(eventRequest.getId())});
		db.close();
	}

	/**
	 * delete By TaskId
	 *
	 * @param taskId
	 */
	public void deleteByTaskId(String taskId) {
		// Removes every row with this task id, whereas queryByTaskId returns only one of them.
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL(DELETE_BY_TASK_ID, new Object[]{taskId});
		db.close();
	}
}
