/*
 * Opens the app's youqu.db SQLite database and lets each table owner create or upgrade its own
 * table. Creation and upgrade visit the same nine DAO singletons, each given the same database
 * handle.
 */
package com.obsalor.youqu.engine.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String name = "youqu.db";

	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on an existing database. CategoryDao,
	 * HotBlogDao, MessageDao and UserDao then drop and recreate their tables whenever the versions
	 * differ, while FileCacheDao uses its own rule.
	 */
	private static final int version = 1;

	public DatabaseHelper(Context context) {
		super(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		FileCacheDao.Instance().onCreate(db);
		BlogDao.Instance().onCreate(db);		
		CategoryDao.Instance().onCreate(db);
		UserDao.Instance().onCreate(db);
		MessageDao.Instance().onCreate(db);
		BlogIdDao.Instance().onCreate(db);
		BlogHomeDao.Instance().onCreate(db);
		BlogReadedIdDao.Instance().onCreate(db);
		HotBlogDao.Instance().onCreate(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		FileCacheDao.Instance().onUpgrade(db, oldVersion, newVersion);
		BlogDao.Instance().onUpgrade(db, oldVersion, newVersion);
		CategoryDao.Instance().onUpgrade(db, oldVersion, newVersion);
		UserDao.Instance().onUpgrade(db, oldVersion, newVersion);
		MessageDao.Instance().onUpgrade(db, oldVersion, newVersion);
		BlogIdDao.Instance().onUpgrade(db, oldVersion, newVersion);
		BlogHomeDao.Instance().onUpgrade(db, oldVersion, newVersion);
		BlogReadedIdDao.Instance().onUpgrade(db, oldVersion, newVersion);
		HotBlogDao.Instance().onUpgrade(db, oldVersion, newVersion);
	}
}
