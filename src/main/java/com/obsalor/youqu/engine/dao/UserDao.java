/*
 * Caches users in an SQLite table where each row holds a user's JSON, user id and a caller-chosen
 * type, so separate user lists share one table. A lazily created singleton serves callers.
 * DatabaseHelper creates the table, and any version change drops and recreates it. Reads and
 * deletes filter on type, or on type and uid together.
 */
package com.obsalor.youqu.engine.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.obsalor.youqu.util.GsonUtil;
import com.uq.app.user.api.UserData;

import java.util.List;

public class UserDao extends BaseDao{

	public static final String TABLE_NAME = "TbUqUser";
	
	public static final String TABLE_SCHEMA = "(id INTEGER primary key autoincrement, uid Long, type INTEGER, data TEXT )";

	private static UserDao instance = null;
	/**
	 * Set by the insert methods just before they hand objects to BaseDao. objectToContentValues
	 * writes it into each row's type column, so it must be set first.
	 */
	private int userType;
	
	public static UserDao Instance() {
		if (instance == null) {
			instance = new UserDao();
		}
		return instance;
	}
	
	private UserDao() {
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
		values.put("data", body);
		UserData user = ((UserData) obj);
		// A user without an id is stored with uid 0.
		if (user.getUserid() != null) {
			values.put("uid", user.getUserid());
		} else {
			values.put("uid", 0);
		}
		values.put("type", userType);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public synchronized int insertUsers(int type, List<UserData> users) {
		userType = type;
		return insertList(TABLE_NAME, users);
	}
	
	public synchronized int insertUser(int type, UserData user) {
		userType = type;
		return insertObj(TABLE_NAME, user);
	}

	public synchronized void deleteAll() {
		deleteAll(TABLE_NAME);
	}
	
	public synchronized int deleteUsersByType(int type) {
		return delete(TABLE_NAME, "type=" + type, null);
	}

	public synchronized List<UserData> queryUsers(int type) {
		return queryList(TABLE_NAME, "type=" + type, null, null, null, UserData.class);
	}
	
	public synchronized UserData queryUser(int type, long uid) {
		return query(TABLE_NAME, "type=" + type + " AND uid=" + uid, null, null, UserData.class);
	}
}
