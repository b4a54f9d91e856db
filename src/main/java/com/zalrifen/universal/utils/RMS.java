package com.zalrifen.universal.utils;

import android.content.SharedPreferences;

import com.zalrifen.universal.BaseActivity;

/**
 * Holds one cached instance, so only one preferences file is open at a time.
 */
public class RMS {
	
	private static RMS rms; // 声明一个SharedPreferences
	private SharedPreferences sharedPrefrences;
	private SharedPreferences.Editor editor;
	private String name; // 声明一个名字

	//私有化构造函数，避免非正常使用
	private RMS(String name) {
		sharedPrefrences = BaseActivity.getApp().getSharedPreferences(name, 0);
		editor = sharedPrefrences.edit();
		this.name = name;
	}
	
	/**
	 * 获取RMS
	 * @param name   保存数据的表名
	 * @return  返回保存数据的工具类
	 */
	public static RMS getRms(String name) {
		if(rms == null) rms = new RMS(name);
		// Compares by reference, so an equal but distinct string rebuilds the instance.
		if(rms.name != name) rms = new RMS(name);
		return rms;
	}

	/**
	 * 获取数据
	 * @param key   取数据的标志
	 * @param defValue  默认值
	 * @return  拿数据
	 */
	public String getString(String key, Object defValue) {
		// A null default becomes the string "null", not null.
		return sharedPrefrences.getString(key, defValue + "");
	}

	/**
	 * 保存数据
	 * @param key   数据标志
	 * @param value 保存的数据
	 */
	public void putString(String key, Object value) {
		editor.putString(key, "" + value).commit();
	}
	
	/**
	 * 保存数据 
	 * @param key 数组
	 * @param value 数组
	 */
	public void putStrings(String[] key, Object[] value) {
		// When the lengths differ nothing is stored at all.
		if(key.length == value.length) {
			for(int i = 0; i < value.length; i++)
				editor.putString(key[i], "" + value[i]);
			editor.commit();
		}
	}
}
