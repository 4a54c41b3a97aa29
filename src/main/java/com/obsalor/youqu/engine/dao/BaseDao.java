/*
 * Provides shared SQLite storage for DAOs that keep each object as a JSON string in a "data"
 * column. Subclasses fill extra columns through objectToContentValues, and the base methods
 * insert, update, delete and query through the engine's writable database, decoding rows back with
 * Gson. The hooks afterInsertObj and afterDataFromCursor let subclasses react to each inserted row
 * id or decoded object. Errors are printed and turned into a 0, empty or null result rather than
 * thrown.
 */
package com.obsalor.youqu.engine.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.google.gson.Gson;
import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDao {

	/**
	 * Called once per object before every insert or update; it decides every column value written.
	 */
	abstract protected void objectToContentValues(Object arg,
			ContentValues values);

	/**
	 * 创建数据表
	 * 
	 * @param db
	 * @param tableName
	 *            表名
	 * @param schema
	 *            字段格式
	 */
	protected void createTable(SQLiteDatabase db, String tableName,
			String schema) {
		db.execSQL("CREATE TABLE " + tableName + " " + schema);
	}

	/**
	 * 删除数据表
	 * 
	 * @param db
	 * @param tableName
	 *            表名
	 */
	protected void dropTable(SQLiteDatabase db, String tableName) {
		db.execSQL("DROP TABLE IF EXISTS " + tableName);
	}

	/**
	 * Fetches the writable database from the engine singleton on each call; an SQLiteException is
	 * printed and null is returned.
	 */
	public SQLiteDatabase getDB() {
		SQLiteDatabase db = null;
		try {
			db = YQEngine.singleton().getDatabaseHelper()
					.getWritableDatabase();
		} catch (SQLiteException sqle) {
			sqle.printStackTrace();
		}
		return db;
	}

	/**
	 * Reads the "data" column of every row, decodes it into clazz and skips rows whose data is
	 * null; the hook runs after each decoded object is added. A null or empty cursor yields an
	 * empty list.
	 */
	protected <T> ArrayList<T> convertListResult(Cursor cursor, Class<T> clazz) {
		ArrayList<T> resultList = new ArrayList<T>();
		Gson gson = GsonUtil.createGson();
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					int dtaIndex = cursor.getColumnIndex("data");
					String data = cursor.getString(dtaIndex);
					if (data != null) {
						T t = gson.fromJson(data, clazz);
						resultList.add(t);
						afterDataFromCursor(cursor, t);
					}
				} while (cursor.moveToNext());
			}
		}
		return resultList;
	}

	protected void afterDataFromCursor(Cursor cursor, Object ret) {

	}

	protected void afterInsertObj(Object obj, long bid) {

	}

	/**
	 * Decodes only the first row; null comes back when there are no rows or that row's data is
	 * null.
	 */
	protected <T> T convertResult(Cursor cursor, Class<T> clazz) {
		T ret = null;
		Gson gson = GsonUtil.createGson();
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				int dtaIndex = cursor.getColumnIndex("data");
				String data = cursor.getString(dtaIndex);
				if (data != null) {
					ret = gson.fromJson(data, clazz);
					afterDataFromCursor(cursor, ret);
				}
			}
		}
		return ret;
	}

	/**
	 * 插入一条数据
	 * 
	 * @param table
	 *            表名
	 * @param arg
	 *            入库数据对象
	 */
	protected synchronized int insertObj(String table, Object arg) {
		int ret = 0; // 0表示失败
		if (arg != null) {
			ContentValues values = new ContentValues();
			objectToContentValues(arg, values);
			SQLiteDatabase db = getDB();
			try {
				long bid = db.insert(table, null, values);
				// SQLiteDatabase.insert returns -1 on failure, so only a positive row id counts as
				// success and is passed to afterInsertObj.
				if (bid > 0) {
					ret = 1; // 1表示成功
					afterInsertObj(arg, bid);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	protected synchronized <T> int insertList(String table, List<T> arg) {
		int ret = 0;
		if (arg != null) {
			// All objects are converted to ContentValues before the transaction starts.
			ContentValues[] args = new ContentValues[arg.size()];
			for (int i = 0; i < args.length; i++) {
				ContentValues values = new ContentValues();
				objectToContentValues(arg.get(i), values);
				args[i] = values;
			}
			SQLiteDatabase db = getDB();
			try {
				// If the transaction cannot start, nothing is inserted and 0 is returned.
				db.beginTransaction();
			} catch (Exception e) {
				e.printStackTrace();
				return ret;
			}
			try {
				for (ContentValues cv : args) {
					// Each inserted row adds one to the count, so five objects stored return 5.
					long rowId = db.insert(table, null, cv);
					if (rowId >= 0) {
						ret++;
					} else {
						// a failed row rolls back the whole batch
						return 0;
					}
				}
				// Marked successful only after every row went in; endTransaction in finally then
				// commits, and otherwise rolls back.
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					db.endTransaction();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return ret;
	}

	protected synchronized int delete(String table, String where,
			String[] whereArgs) {
		int ret = 0; // 0表示失败
		SQLiteDatabase db = getDB();
		try {
			// Returns 1 when any row matched, not the count: deleting 3 rows still gives 1, while
			// 0 means no match or an error.
			long bid = db.delete(table, where, whereArgs);
			if (bid > 0) {
				ret = 1; // 1表示成功
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * A null where clause deletes every row of the table.
	 */
	protected synchronized void deleteAll(String table) {
		SQLiteDatabase db = getDB();
		try {
			db.delete(table, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected synchronized <T> ArrayList<T> queryList(String table,
			String selection, String[] selectionArgs, String orderBy,
			String limit, Class<T> clazz) {
		ArrayList<T> list = new ArrayList<T>();
		SQLiteDatabase db = getDB();
		Cursor cursor = null;
		try {
			// On any error the list stays the empty one created above; the cursor is closed in
			// finally either way.
			cursor = db.query(table, null, selection, selectionArgs, null,
					null, orderBy, limit);
			list = convertListResult(cursor, clazz);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	protected synchronized <T> T query(String table, String selection,
			String[] selectionArgs, String orderBy, Class<T> clazz) {
		T ret = null;
		SQLiteDatabase db = getDB();
		Cursor cursor = null;
		try {
			cursor = db.query(table, null, selection, selectionArgs, null,
					null, orderBy);
			ret = convertResult(cursor, clazz);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return ret;
	}

	/**
	 * 更新数据
	 * 
	 * @param table
	 *            表名
	 * @param where
	 *            更新限制条件
	 * @param whereArgs
	 *            条件参数
	 * @param arg
	 *            更新后的数据
	 */
	protected synchronized int update(String table, String where,
			String[] whereArgs, Object arg) {
		int ret = 0; // 0表示失败
		if (arg != null) {
			ContentValues values = new ContentValues();
			objectToContentValues(arg, values);
			SQLiteDatabase db = getDB();
			try {
				// Returns the number of rows changed, so 0 means no match, a null arg or an error.
				ret = db.update(table, values, where, whereArgs);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

}
