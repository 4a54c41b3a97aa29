/*
 * Caches messages in an SQLite table, one row per message with its JSON and its message id. A
 * lazily created singleton serves callers. DatabaseHelper creates the table, and any version
 * change drops and recreates it. objectToContentValues turns a MessageData into the row's columns.
 * Queries return rows through BaseDao as MessageData objects, either all of them or the one
 * matching a message id.
 */
package com.obsalor.youqu.engine.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.obsalor.youqu.util.GsonUtil;
import com.uq.app.message.api.MessageData;

import java.util.List;

public class MessageDao extends BaseDao{

	public static final String TABLE_NAME = "TbMessage";
	
	public static final String TABLE_SCHEMA = "(id INTEGER primary key autoincrement, mid Long, data TEXT )";

	private static MessageDao instance = null;
	
	public static MessageDao Instance() {
		if (instance == null) {
			instance = new MessageDao();
		}
		return instance;
	}
	
	private MessageDao() {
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
		MessageData data=(MessageData)obj;
		// A message without an id is stored with mid 0, so queryMsg(0) matches such rows.
		if (data.getMsgid() != null) {
			values.put("mid", data.getMsgid());
		} else {
			values.put("mid", 0);
		}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public synchronized int insertMsgs(List<MessageData> msgs) {
		return insertList(TABLE_NAME, msgs);
	}
	
	public synchronized int insertMsg(MessageData msg) {
		return insertObj(TABLE_NAME, msg);
	}

	public synchronized void deleteAll() {
		deleteAll(TABLE_NAME);
	}
	

	public synchronized List<MessageData> queryMsgs() {
		return queryList(TABLE_NAME, null, null, null, null, MessageData.class);
	}
	
	/**
	 * Filters on the mid column, not the row's own id column.
	 */
	public synchronized MessageData queryMsg(long msgId) {
		return query(TABLE_NAME, "mid=" + msgId, null, null, MessageData.class);
	}
}
