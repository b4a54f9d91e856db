package com.zalrifen.universal.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库：支付宝充值记录表 zfb_jilu
 */
public class DBHelper extends SQLiteOpenHelper {

	public DBHelper(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLite fills _id; jilu must not be null.
		db.execSQL("Create  TABLE zfb_jilu(_id integer PRIMARY KEY autoincrement,jilu text not null)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table, losing every stored Alipay record.
		db.execSQL("drop table if exists zfb_jilu");
		onCreate(db);
	}
}
