/*
 * Stores text records in the zfb_jilu table. Each method fetches the shared handle from BaseDao
 * and closes it when it finishes, so a handle is never kept between calls.
 */
package com.zalrifen.dao;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.util.EncodingUtils;

public class ZFBJiLuDao extends BaseDao{
	
	public void insertZFBJiLu(String jilu){
		
		ContentValues cv = new ContentValues();
		cv.put("jilu", jilu);
		getMyDatabase().insert("zfb_jilu", null, cv);
		closeDatabase();
	}
	
	public List<String> queryAllZFBJiLu(){
		
		List<String> zfb_jiLus = new ArrayList<String>();
		Cursor cursor =getMyDatabase().rawQuery("select * from zfb_jilu",null);
		while(cursor.moveToNext()){
			
			String jilu_orginal = EncodingUtils.getString(cursor.getBlob(cursor.getColumnIndex("jilu")), "UTF-8");
			zfb_jiLus.add(jilu_orginal);
		}
		// Reversing turns the cursor's order around, so the last row read comes first in the
		// result.
		Collections.reverse(zfb_jiLus);
		cursor.close();
		closeDatabase();
		return zfb_jiLus;
	}
	
	public  void deleteId(int id){
		getMyDatabase().execSQL("delete from zfb_jilu where _id ="+id);
		closeDatabase();
	}
	
	public  void  deleteAllZFBJiLu(){
		
		// Dropping and recreating clears every row and leaves an empty table with _id and jilu
		// columns.
		getMyDatabase().execSQL("drop table zfb_jilu");
		getMyDatabase().execSQL("Create  TABLE zfb_jilu(_id integer PRIMARY KEY autoincrement,jilu text not null)");
		closeDatabase();
	}
}
