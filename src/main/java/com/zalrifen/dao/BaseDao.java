/*
 * Shares one static database helper and handle. open must run first to create the helper;
 * getMyDatabase then fetches a handle and closeDatabase closes it.
 */
package com.zalrifen.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zalrifen.universal.utils.DBHelper;

public class BaseDao {

	public static DBHelper myDBHelper = null;
	public static SQLiteDatabase myDatabase = null;

	public static void open(Context context) {
		myDBHelper = new DBHelper(context, "database.db", null, 2);
	}

	public static SQLiteDatabase getMyDatabase() {
		try {
			myDatabase = myDBHelper.getWritableDatabase();
		} catch (Exception e) {
			// Falls back to a read-only handle if a writable one cannot be opened.
			myDatabase = myDBHelper.getReadableDatabase();
		}
		return myDatabase;
	}

	public static void closeDatabase() {
		if (myDatabase != null)
			myDatabase.close();
	}
}
