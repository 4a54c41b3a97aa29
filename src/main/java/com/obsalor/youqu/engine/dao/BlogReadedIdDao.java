/*
 * Persists an ordered set of Long ids in TbBlogReadedId, one JSON-encoded id per row. The set is
 * copied into a list for BaseDao's batch insert, and query results are folded back into a
 * LinkedHashSet, which keeps the first occurrence of each id in row order and drops repeats.
 */
package com.obsalor.youqu.engine.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.obsalor.youqu.util.GsonUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public class BlogReadedIdDao extends BaseDao {

	private static BlogReadedIdDao instance = null;
	public static final String TABLE_NAME = "TbBlogReadedId";
	public static final String TABLE_SCHEMA = "(id INTEGER primary key autoincrement, data TEXT )";

	static public BlogReadedIdDao Instance() {
		if (null == instance) {
			instance = new BlogReadedIdDao();
		}
		return instance;
	}

	private BlogReadedIdDao() {
	}

	public void onCreate(SQLiteDatabase db) {
		createTable(db, TABLE_NAME, TABLE_SCHEMA);
	}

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
	 * Copying keeps the set's iteration order, so ids are inserted in the order they were added to
	 * it.
	 */
	public synchronized int insertBlogIds(LinkedHashSet<Long> arg) {
		ArrayList<Long> list = new ArrayList<Long>(arg);
		return insertList(TABLE_NAME, list);
	}

	public synchronized void deleteAll() {
		deleteAll(TABLE_NAME);
	}

	public synchronized LinkedHashSet<Long> queryBlogIds() {
		ArrayList<Long> list = queryList(TABLE_NAME, null, null, null, null,  Long.class);
		// If the table holds 5, 7, 5 in that order, the result is the set {5, 7}.
		return new LinkedHashSet<Long>(list);
	}
}
