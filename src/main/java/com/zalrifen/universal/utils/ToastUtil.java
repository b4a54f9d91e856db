/*
 * Shows a short toast through the Activity saved by onCreate, so show must only be called after
 * onCreate.
 */
package com.zalrifen.universal.utils;

import android.app.Activity;
import android.widget.Toast;

public class ToastUtil {
	static Activity act;
	public static void onCreate(Activity mact){
		act = mact;
	}
	public static void show(String text){
		Toast.makeText(act, text, Toast.LENGTH_SHORT).show();
	}
}
