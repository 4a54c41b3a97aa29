/*
 * Caches the hot blog list in an SQLite table holding only each entry's JSON, with no key for
 * looking up a single entry. A lazily created singleton serves callers. DatabaseHelper creates the
 * table, and any change of database version drops and recreates it, emptying the cache. Callers
 * insert lists, clear the table, or read all entries back as HotBlogListRes objects.
 */
package com.obsalor.youqu.engine.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.obsalor.youqu.util.GsonUtil;
import com.uq.app.discovery.api.HotBlogListRes;

import java.util.List;

public class HotBlogDao extends BaseDao{
	public static final String TABLE_NAME = "TbHotBlog";
	
	public static final String TABLE_SCHEMA = "(id INTEGER primary key autoincrement, data TEXT )";

	private static HotBlogDao instance = null;
	
	public static HotBlogDao Instance() {
		if (instance == null) {
			instance = new HotBlogDao();
		}
		return instance;
	}
	
	private HotBlogDao() {
		super();
	}
	
	public void onCreate(SQLiteDatabase db) {
		createTable(db, TABLE_NAME, TABLE_SCHEMA);
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion != newVersion) {
			dropTable(db, TABLE_NAME);
			onCreate(db);
		}
	}
	
	@Override
	protected void objectToContentValues(Object obj, ContentValues values) {
		try{
		Gson gson = GsonUtil.createGson();
		String body = gson.toJson(obj);
		// Conversion errors are only printed, which leaves the data column unset.
		values.put("data", body);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public synchronized int insertHotBlogs(List<HotBlogListRes> blogs) {
		return insertList(TABLE_NAME, blogs);
	}

	public synchronized void deleteAll() {
		deleteAll(TABLE_NAME);
	}


	public synchronized List<HotBlogListRes> queryBlogs() {
		return queryList(TABLE_NAME, null, null, null, null, HotBlogListRes.class);
	}
}
