/*
 * Caches BlogDTO lists in table TbBlogList, tagging each row with a "type" key built by
 * BlogMgr.createBlogKey, so different feeds share one table. Insert and update methods store that
 * key in the blogKey field first, and objectToContentValues then reads it while building each row,
 * which is why those methods are synchronized on the single instance. Queries and deletes filter
 * by the same key, and by blog id for single rows.
 */
package com.obsalor.youqu.engine.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.obsalor.youqu.engine.BlogMgr;
import com.obsalor.youqu.util.GsonUtil;
import com.uq.app.blog.api.BlogDTO;

import java.util.List;

public class BlogDao extends BaseDao {

	static private BlogDao instance = null;
	public static final String TABLE_NAME = "TbBlogList";
	public static final String TABLE_SCHEMA = "(id INTEGER primary key autoincrement, bid LONG, uid LONG, type TEXT, data TEXT )";

	static public BlogDao Instance() {
		if (null == instance) {
			instance = new BlogDao();
		}
		return instance;
	}

	private BlogDao() {
	}

	public void onCreate(SQLiteDatabase db) {
		createTable(db, TABLE_NAME, TABLE_SCHEMA);
	}

	/**
	 * Any version change drops and recreates the table, losing every cached row.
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
			// Besides the JSON, blog and user ids go into their own columns, with 0 written when
			// either is null.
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
			values.put("type", blogKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set by each insert or update before rows are built; it must hold the current call's key when
	 * objectToContentValues runs.
	 */
	private String blogKey;

	public synchronized int insertBlogs(long uid, long catId, long childCatId, List<BlogDTO> arg) {
		// createBlogKey receives childCatId before catId, so both arguments keep this order in
		// every method here.
		blogKey = BlogMgr.createBlogKey(uid, childCatId, catId);
		return insertList(TABLE_NAME, arg);
	}
	
	public synchronized int insertBlog(long uid, long catId, long childCatId, BlogDTO arg) {
		blogKey = BlogMgr.createBlogKey(uid, childCatId, catId);
		return insertObj(TABLE_NAME, arg);
	}

	public synchronized void deleteAll() {
		deleteAll(TABLE_NAME);
	}

	public synchronized int deleteBlogs(long uid, long catId, long childCatId) {
		// Matches rows whose type equals the key's text, returning 1 if any were removed.
		return delete(TABLE_NAME, "type=" + BlogMgr.createBlogKey(uid, childCatId, catId), null);
	}

	public synchronized List<BlogDTO> queryBlogs(long uid, long catId, long childCatId) {
		return queryList(TABLE_NAME, "type=" + BlogMgr.createBlogKey(uid, childCatId, catId), null, null, null,
				BlogDTO.class);
	}

	public synchronized BlogDTO queryBlog(long bid, long uid, long catId, long childCatId) {
		return query(TABLE_NAME, "type=" + BlogMgr.createBlogKey(uid, childCatId, catId) + " AND bid=" + bid, null,
				null, BlogDTO.class);
	}

	public synchronized int updateBlog(long uid, long catId, long childCatId, BlogDTO arg) {
		blogKey = BlogMgr.createBlogKey(uid, childCatId, catId);
		// Selects by the key and the DTO's blog id, then rewrites every column, type included.
		return update(TABLE_NAME, "type=" + blogKey + " AND bid=" + arg.getBlogid(), null, arg);
	}
}
