package com.umeng.update;

import android.content.Context;
import android.util.Log;

/**
 * 替身：友盟自动更新 SDK（只含工程调用的成员）。没有更新服务器，检查结果总是“没有更新”。
 */
public class UmengUpdateAgent {

	private static boolean updateOnlyWifi = true;

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		updateOnlyWifi = onlyWifi;
	}

	/**
	 * Only logs, unlike the SDK's server check.
	 */
	public static void update(Context context) {
		Log.d("UMengStandIn", "update check (only wifi " + updateOnlyWifi + "): no update");
	}
}
