/*
 * Formats a string resource with arguments through the Activity stored by onCreate, which must run
 * before format.
 */
package com.zalrifen.universal.utils;

import android.app.Activity;

public class RStringUtil {
	private static Activity mact;
	public static void onCreate(Activity act){
		mact = act;
	}
	public static String format(int resID, Object...args){
		return String.format(mact.getResources().getString(resID), args);
	}
}
