/*
 * Wraps one private preferences file. UserEntity objects are Java-serialized, Base64-encoded and
 * stored as strings under their uid, and a friend request count sits under a fixed key in the same
 * file. One editor, made in the constructor, serves every write, and each write is committed at
 * once.
 */
package com.zalrifen.datamanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SharePreferenceUtil {
	private SharedPreferences sp; 
	private SharedPreferences.Editor editor;
	//用户信息存储文件名
	public static final String SP_USER = "MAP_SHARE_USER_TAG";
	public SharePreferenceUtil(Context context, String name) {
		sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		editor = sp.edit();
	}
	
	@SuppressLint("NewApi")
	public void saveUserEntity(String uid, UserEntity curUser){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			ObjectOutputStream oos;
			oos = new ObjectOutputStream(baos);
			oos.writeObject(curUser);
			// Flag 0 is Base64.DEFAULT; getUserEntity decodes with the same flag.
			String objectBase64 = new String(Base64.encode(baos.toByteArray(),0));
			editor.putString(uid, objectBase64);
			editor.commit();
		} 
		catch (IOException e) {
			Log.e("saveUserEntity()", e.toString());
		}
	}
	
	@SuppressLint("NewApi")
	public UserEntity getUserEntity(String uid){
		UserEntity entity;
		String productBase64 = sp.getString(uid, "");
		// An absent uid reads as the empty default and returns null, as does any record that fails
		// to decode or deserialize.
		if (productBase64.equals("")) {
			entity = null;
			return entity;
		}
		byte[] base64Bytes = Base64.decode(productBase64.getBytes(), 0);
		ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
		try {
			ObjectInputStream ois = new ObjectInputStream(bais);
			entity = (UserEntity) ois.readObject();
		} 
		catch (Exception e) {
			entity = null;
			e.printStackTrace();
		}
		return entity;
	}
	
	//保存新朋友请求个数
	public void saveNewFriengCount(int c) {
		
		editor.putInt("friend_request", c);
		editor.commit();
	}
	//获取新朋友请求个数
	public int getNewFriengCount(){
		
		// Returns 0 when no count has been saved.
		return sp.getInt("friend_request", 0);
	}
}
