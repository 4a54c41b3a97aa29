/*
 * Caches categories in a local SQLite table, one row per category holding its JSON plus its
 * category id for lookups. A lazily created singleton serves callers. DatabaseHelper creates or
 * rebuilds the table, and the synchronized methods pass work to the BaseDao helpers, which return
 * CategoryDTO objects.
 */
package com.obsalor.youqu.engine.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.obsalor.youqu.util.GsonUtil;
import com.uq.app.category.api.CategoryDTO;

import java.util.List;

public class CategoryDao extends BaseDao{
public static final String TABLE_NAME = "TbCategory";
	
	/**
	 * cid holds the category id so rows can be found or deleted without parsing data, which holds
	 * the whole object as JSON.
	 */
	public static final String TABLE_SCHEMA = "(id INTEGER primary key autoincrement, cid LONG, data TEXT )";

	private static CategoryDao instance = null;
	
	public static CategoryDao Instance() {
		if (instance == null) {
			instance = new CategoryDao();
		}
		return instance;
	}
	
	private CategoryDao() {
		super();
	}
	
	public void onCreate(SQLiteDatabase db) {
		createTable(db, TABLE_NAME, TABLE_SCHEMA);
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table, so cached categories are discarded, not migrated.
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
		values.put("data", body);
		CategoryDTO catDTO = ((CategoryDTO) obj);
		// A category without an id is stored with cid 0, so queryCategory(0) or deleteCategory(0)
		// reaches such rows.
		if(catDTO.getCategoryid() != null){
		values.put("cid", catDTO.getCategoryid());
		} else {
			values.put("cid",0);
		}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public synchronized int insertCategorys(List<CategoryDTO> cats) {
		return insertList(TABLE_NAME, cats);
	}
	
	public synchronized int insertCategory(CategoryDTO cat) {
		return insertObj(TABLE_NAME, cat);
	}

	public synchronized void deleteAll() {
		deleteAll(TABLE_NAME);
	}
	
	public synchronized int deleteCategory(long cid) {
		return delete(TABLE_NAME, "cid=" + cid, null);
	}

	public synchronized List<CategoryDTO> queryCategorys() {
		return queryList(TABLE_NAME, null, null, null, null, CategoryDTO.class);
	}

	public synchronized CategoryDTO queryCategory(long cid) {
		return query(TABLE_NAME, "cid=" + cid, null, null, CategoryDTO.class);
	}
}
