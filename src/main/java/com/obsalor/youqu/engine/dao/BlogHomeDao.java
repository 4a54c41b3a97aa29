/*
 * Caches one unfiltered list of BlogDTO objects in table TbBlogHome, storing each as JSON with its
 * blog and user ids in separate columns. Insert, delete-all and query-all delegate directly to
 * BaseDao, while onCreate and onUpgrade manage the table.
 */
package com.obsalor.youqu.engine.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.obsalor.youqu.util.GsonUtil;
import com.uq.app.blog.api.BlogDTO;

import java.util.List;

public class BlogHomeDao extends BaseDao {

	static private BlogHomeDao instance = null;
	public static final String TABLE_NAME = "TbBlogHome";
	public static final String TABLE_SCHEMA = "(id INTEGER primary key autoincrement, bid LONG, uid LONG, data TEXT )";

	static public BlogHomeDao Instance() {
		if (null == instance) {
			instance = new BlogHomeDao();
		}
		return instance;
	}

	private BlogHomeDao() {

	}

	public void onCreate(SQLiteDatabase db) {
		createTable(db, TABLE_NAME, TABLE_SCHEMA);
	}

	/**
	 * Any version change drops and recreates the table, so cached blogs are lost.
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
			// Null ids are written as 0; a failure while building values is printed and leaves the
			// values partly filled.
			values.put("data", GsonUtil.createGson().toJson(arg));
			if (((BlogDTO) arg).getBlogid() != null) {
				values.put("bid", ((BlogDTO) arg).getBlogid());
			} else {
				values.put("bid", 0);
			}
			if (((BlogDTO) arg).getUserid() != null) {
				values.put("uid", ((BlogDTO) arg).getUserid());
			} else {
				values.put("uid", 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public synchronized int insertBlogs(List<BlogDTO> arg) {
		return insertList(TABLE_NAME, arg);
	}
	
	public synchronized int insertBlog(BlogDTO arg) {
		return insertObj(TABLE_NAME, arg);
	}

	public synchronized void deleteAll() {
		deleteAll(TABLE_NAME);
	}

	/**
	 * Returns every cached row, with no filter or order clause given.
	 */
	public synchronized List<BlogDTO> queryBlogs() {
		return queryList(TABLE_NAME, null, null, null, null, BlogDTO.class);
	}

}
