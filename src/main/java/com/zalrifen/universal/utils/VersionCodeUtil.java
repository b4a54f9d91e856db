package com.zalrifen.universal.utils;

import android.content.Context;

/**
 * 客户端版本：返回 versionName（如 "5.1"），与服务器版本按浮点数比较
 */
public class VersionCodeUtil {

	public static String getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
			// "0" is returned when the package info cannot be read.
			return "0";
		}
	}
}
