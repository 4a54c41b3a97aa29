/*
 * Stores a list of Long ids in TbBlogId, one row per id, each written to the data column as its
 * Gson JSON text and read back by decoding that text as Long. Only bulk insert, delete-all and
 * query-all are offered.
 */
package com.obsalor.youqu.engine.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.obsalor.youqu.util.GsonUtil;

import java.util.List;

public class BlogIdDao extends BaseDao {

	static private BlogIdDao instance = null;
	public static final String TABLE_NAME = "TbBlogId";
	public static final String TABLE_SCHEMA = "(id INTEGER primary key autoincrement, data TEXT )";

	static public BlogIdDao Instance() {
		if (null == instance) {
			instance = new BlogIdDao();
		}
		return instance;
	}

	private BlogIdDao() {

	}

	public void onCreate(SQLiteDatabase db) {
		createTable(db, TABLE_NAME, TABLE_SCHEMA);
	}

	/**
	 * Any version change drops and recreates the table, discarding stored ids.
	 */
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// TODO 依据实际有权衡的进行数据升级工作
		if (oldVersion != newVersion) {
			dropTable(db, TABLE_NAME);
			onCreate(db);
		}
	}

	@Override
	protected void objectToContentValues(Object arg, ContentValues values) {
		try {
			values.put("data", GsonUtil.createGson().toJson(arg));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs in one transaction; a failed row makes it return 0 with nothing stored.
	 */
	public synchronized int insertBlogIds(List<Long> arg) {
		return insertList(TABLE_NAME, arg);
	}

	public synchronized void deleteAll() {
		deleteAll(TABLE_NAME);
	}

	public synchronized List<Long> queryBlogIds() {
		return queryList(TABLE_NAME, null, null, null, null, Long.class);
	}

}
