/*
 * Tracks cached files in an SQLite table so the oldest can be found and removed. Each insert
 * records a path, a size and the current time. getOldestItem reads back the earliest row as a map,
 * and delete removes a row by that map's id. Rows are written directly with ContentValues, so the
 * object conversion hook stays empty.
 */
package com.obsalor.youqu.engine.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Date;
import java.util.HashMap;

public class FileCacheDao extends BaseDao {
	
	public static final String TABLE_NAME = "TbFileCache";
	public static final String TABLE_SCHEMA = "(id INTEGER primary key autoincrement, fileSize INTEGER, date INTEGER, filePath TEXT )";
	
	private static FileCacheDao instance = null;
	
	public static FileCacheDao Instance() {
		if (instance == null) {
			instance = new FileCacheDao();
		}
		return instance;
	}
	
	private FileCacheDao() {
		super();
	}

	public void onCreate(SQLiteDatabase db) {
		createTable(db, TABLE_NAME, TABLE_SCHEMA);
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// versions 9 and above keep the table
		if (oldVersion >= 9) {
			// Mapping these versions to 1 makes the check below leave them alone. For example,
			// oldVersion 9 keeps the table, oldVersion 1 keeps it, and oldVersion 3 drops and
			// recreates it.
			oldVersion = 1;
		}
		if (oldVersion != 1) {
			dropTable(db, TABLE_NAME);
			onCreate(db);
		}
	}
	
	@Override
	protected void objectToContentValues(Object obj, ContentValues values) {
		
	}

	/**
	 * Returns an empty map when the table is empty or the query fails, so an empty map means
	 * nothing was read.
	 */
	public HashMap<String, Object> getOldestItem() {
		HashMap<String, Object> item = new HashMap<String, Object>();
		SQLiteDatabase db = getDB();
		Cursor cursor = null ;
		try {
			cursor = db.query(TABLE_NAME, null, null, null, null, null, "date ASC");
			if (cursor.moveToFirst()) {
				item.put("id", cursor.getInt(cursor.getColumnIndex("id")));
				item.put("fileSize", cursor.getLong(cursor.getColumnIndex("fileSize")));
				item.put("filePath", cursor.getString(cursor.getColumnIndex("filePath")));
				item.put("date", cursor.getLong(cursor.getColumnIndex("date")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor != null){
				cursor.close();
			}
		}
		return item;
	}
	
	public void insert(String filePath, long fileSize) {
		ContentValues values = new ContentValues();
		values.put("filePath", filePath);
		values.put("fileSize", fileSize);
		// Milliseconds since the epoch, which getOldestItem sorts ascending.
		values.put("date", new Date().getTime());
		SQLiteDatabase db = getDB();
		try {
			db.insert(TABLE_NAME, null, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void delete(HashMap<String, Object> item) {
		SQLiteDatabase db = getDB();
		try {
			db.delete(TABLE_NAME,"id = "+item.get("id"), null);
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}

}
